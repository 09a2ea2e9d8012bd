/*
 * Fills the form from the passed account, or from a blank Account when none is passed, and turns
 * inputs and buttons on or off by whether editing is allowed. Each of the three icon launchers
 * hands its uri to setIcon, which keeps it in iconUri for save. save checks the secret and copies
 * the form into the account. It then either returns the account as the result, or updates the
 * shared list and, when signed in, sends it to the server before closing.
 */
package com.lemon.author.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import app.prefs.AppPrefs
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.lemon.author.R
import com.lemon.author.databinding.ActivityAccDetailBinding
import com.lemon.author.dialog.SelectorDialog
import com.lemon.author.ext.appViewModel
import com.lemon.author.ext.loadImage
import com.lemon.author.ext.secretKeyRegex
import com.lemon.author.ext.setVisible
import com.lemon.author.http.response.Account
import java.io.File
import navigator.registerLauncher

/**
 * One account: without an account it is the form for adding one by hand, which hands the new
 * account back as the result; with one it shows it, and with KEY_EDIT it saves the changes.
 */
class AccDetailActivity : BaseActivity<ActivityAccDetailBinding>() {

    companion object {
        const val KEY_ACCOUNT = "KEY_ACCOUNT"
        /**
         * A boolean extra read only in onCreate. createIntent never sets it, so a caller that
         * wants the editable view adds it to the returned intent.
         */
        const val KEY_EDIT = "KEY_EDIT"

        fun createIntent(context: Context, account: Account?): Intent =
            Intent(context, AccDetailActivity::class.java).putExtra(KEY_ACCOUNT, account)
    }

    private val account by lazy { intent.getParcelableExtra<Account>(KEY_ACCOUNT) }

    /**
     * Starts as the shown account's icon, so saving without picking a new one keeps the old icon.
     */
    private var iconUri: Uri? = null
    /**
     * The camera writes into this file's uri and returns no uri of its own, so the uri is kept
     * here until cameraLauncher sees RESULT_OK.
     */
    private var captureUri: Uri? = null

    private val systemIconLauncher = registerLauncher(this) { result ->
        result.data?.data?.let(::setIcon)
    }
    private val photoLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            uri?.let(::setIcon)
        }
    private val cameraLauncher = registerLauncher(this) { result ->
        if (result.resultCode == RESULT_OK) captureUri?.let(::setIcon)
    }

    private val iconMenu by lazy {
        SelectorDialog(this).apply {
            title = getString(R.string.change_icon)
            setItems(
                listOf(
                    getString(R.string.system_icon),
                    getString(R.string.choose_photo),
                    getString(R.string.take_photo)
                )
            )
            setIcons(listOf(R.drawable.icon_multi_system, R.drawable.icon_multi_photo, R.drawable.icon_multi_camera))
            // Positions follow the item list above: 0 opens the system icons, 1 the gallery, and
            // anything else the camera through CameraPermissionRequest.
            onItemClick = {
                dismiss()
                when (it) {
                    0 -> systemIconLauncher.launch(Intent(this@AccDetailActivity, SysIcActivity::class.java))
                    1 -> photoLauncher.launch("image/*")
                    else -> CameraPermissionRequest(::takePhoto)()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no account the form is always editable. With one, it is editable only if KEY_EDIT
        // is true; otherwise it is read-only and offers the copy buttons instead.
        val editable = account == null || intent.getBooleanExtra(KEY_EDIT, false)
        binding.run {
            titleBar.leftView.setOnClickListener { finish() }
            val shown = account ?: Account()
            account?.let { titleBar.setTitle(it.service) }
            etService.setText(shown.service)
            etAccount.setText(shown.account)
            etSecret.setText(shown.secretKey)
            etBackupCode.setText(shown.backupCode)
            etInterval.setText(shown.interval.toString())
            // Stored codes: 2 is SHA-256 and 3 is SHA-512. A 1 or any other value shows as SHA-1,
            // which save writes back as 1.
            rbAlgorithm.check(
                when (shown.algorithm) {
                    2 -> R.id.rb_sha256
                    3 -> R.id.rb_sha512
                    else -> R.id.rb_sha1
                }
            )
            rbDigit.check(if (shown.digits == 8) R.id.rb_digit_8 else R.id.rb_digit_6)
            iconUri = shown.iconUri
            shown.iconUri?.let { ivIcon.loadImage(it) }

            listOf(etService, etAccount, etSecret, etBackupCode, etInterval, rbSha1, rbSha256, rbSha512, rbDigit6, rbDigit8)
                .forEach { it.isEnabled = editable }
            tvChangeType.setVisible(editable)
            tvSave.setVisible(editable)
            ivCopySecret.setVisible(!editable)
            ivCopyBackupCode.setVisible(!editable)

            tvChangeType.setOnClickListener { iconMenu.show() }
            ivIcon.setOnClickListener { if (editable) iconMenu.show() }
            ivCopySecret.setOnClickListener { copy(etSecret.text) }
            ivCopyBackupCode.setOnClickListener { copy(etBackupCode.text) }
            tvSave.setOnClickListener { save() }
        }
    }

    private fun copy(text: CharSequence) {
        ClipboardUtils.copyText(text)
        ToastUtils.showShort(R.string.copied)
    }

    private fun setIcon(uri: Uri) {
        iconUri = uri
        binding.ivIcon.loadImage(uri)
    }

    private fun takePhoto() {
        val file = File(cacheDir, "icon_${System.currentTimeMillis()}.png")
        FileUtils.createFileByDeleteOldFile(file)
        captureUri = UriUtils.file2Uri(file)
        cameraLauncher.launch(IntentUtils.getCaptureIntent(captureUri))
    }

    /**
     * A secret that is not letters, digits and '=' is refused and nothing is saved.
     */
    private fun save() {
        val secret = binding.etSecret.text.toString().replace(" ", "")
        if (!secretKeyRegex.matches(secret)) {
            ToastUtils.showShort(R.string.wrong_secrect_key)
            return
        }
        // Copying from the passed account keeps every field the form does not show. An interval
        // that is not a positive number, e.g. "0" or "abc", falls back to 30.
        val edited = (account ?: Account()).copy(
            secretKey = secret,
            service = binding.etService.text.toString().trim(),
            account = binding.etAccount.text.toString().trim(),
            backupCode = binding.etBackupCode.text.toString().trim(),
            algorithm = when (binding.rbAlgorithm.checkedRadioButtonId) {
                R.id.rb_sha256 -> 2
                R.id.rb_sha512 -> 3
                else -> 1
            },
            digits = if (binding.rbDigit.checkedRadioButtonId == R.id.rb_digit_8) 8 else 6,
            interval = binding.etInterval.text.toString().toIntOrNull()?.takeIf { it > 0 } ?: 30,
            iconUri = iconUri,
        )
        // A new account is not stored here; the caller gets it back as the result.
        if (account == null) {
            setResult(RESULT_OK, Intent().putExtra(KEY_ACCOUNT, edited))
            finish()
            return
        }
        // The change is applied locally first, so it holds even when signed out. When signed in,
        // the account the server returns replaces it before the screen closes.
        appViewModel(this).updateAccount(edited)
        if (!AppPrefs.hasToken) {
            finish()
            return
        }
        loadingDialog.show()
        // The dialog closes on finish whatever the outcome. Only a success closes the screen, so
        // after a failure the user stays on the form.
        accountViewModel.saveAccount(edited, dataCallback(finish = { loadingDialog.dismiss() }) {
            appViewModel(this).updateAccount(it)
            finish()
        })
    }
}
