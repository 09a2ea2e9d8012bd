/*
 * Builds the form for a new or existing password. On create, the type comes from the passed
 * Password, then KEY_TYPE, then "APP", and the fields are filled in when a Password was passed. A
 * picture picked from the gallery or taken with the camera is stored in iconUri and shown in
 * ivPic. On save, onSaveClicked gathers the fields into a new Password that keeps the old id and
 * imageUrl, and passes it with iconUri to accountViewModel.savePassword. The type, generator and
 * picture dialogs are built lazily and reused across clicks.
 */
package com.lemon.author.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.lemon.author.R
import com.lemon.author.bean.Password
import com.lemon.author.databinding.ActivityPasswordEditBinding
import com.lemon.author.dialog.PasswordGenerateDialog
import com.lemon.author.dialog.SelectorDialog
import com.lemon.author.ext.setImageUri
import com.lemon.author.fragment.PasswordFragment
import com.lemon.author.vm.PasswordGeneratorViewModel
import navigator.registerLauncher

/**
 * Creates a password of the type in KEY_TYPE, or edits the one in "KEY_PASSWORD"; a picture from
 * the photos or the camera is uploaded with it.
 */
class PasswordEditActivity : BaseActivity<ActivityPasswordEditBinding>() {

    companion object {
        const val KEY_TYPE = "KEY_TYPE"
    }

    /**
     * Null when no Password was passed; the screen is then a creation form and onSaveClicked sends
     * a null id.
     */
    private val password by lazy { intent.getParcelableExtra<Password>("KEY_PASSWORD") }

    /**
     * The picked or captured picture; null keeps the current one.
     */
    var iconUri: Uri? = null

    /**
     * The callback reads iconUri, not the result data, so whoever launches the camera must store
     * the target Uri in iconUri first; any result other than RESULT_OK leaves the preview
     * unchanged.
     */
    val cameraLauncher: ActivityResultLauncher<Intent>? = registerLauncher(this) {
        if (it.resultCode == RESULT_OK) iconUri?.let(binding.ivPic::setImageUri)
    }
    /**
     * A null uri, as when the picker is left without a choice, keeps both the preview and iconUri
     * as they were.
     */
    private val photoLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            uri ?: return@registerForActivityResult
            iconUri = uri
            binding.ivPic.setImageUri(uri)
        }

    /**
     * onCreate sets its type straight away, so it is built then; that type is the one
     * onSaveClicked saves.
     */
    val passwordTypeDialog by lazy {
        PasswordTypeDialogFactory()().apply {
            setItemClickListener { PasswordTypeSelectedListener(this@PasswordEditActivity)(it) }
        }
    }

    /**
     * Confirming hands the generated text to PasswordTextUpdater.
     */
    private val generateDialog by lazy {
        PasswordGenerateDialog(this).apply { onConfirm = { PasswordTextUpdater(this@PasswordEditActivity)(it) } }
    }

    private val pictureMenu by lazy {
        SelectorDialog(this).apply {
            setItems(listOf(getString(R.string.choose_photo), getString(R.string.take_photo)))
            // Index 0 opens the gallery picker; any other index asks for the camera permission
            // before CaptureIconAction runs.
            onItemClick = {
                dismiss()
                if (it == 0) {
                    photoLauncher.launch("image/*")
                } else {
                    CameraPermissionRequest { CaptureIconAction(this@PasswordEditActivity)() }()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Worked case: editing a "WEB" password ignores KEY_TYPE, while a new form with no
        // KEY_TYPE extra gets "APP".
        val type = password?.type ?: intent.getStringExtra(KEY_TYPE) ?: "APP"
        passwordTypeDialog.type = type
        binding.run {
            titleBar.leftView.setOnClickListener { finish() }
            // A type missing from PasswordFragment.types() falls back to the app icon.
            ivIcon.setImageResource(
                PasswordFragment.types().firstOrNull { it.type == type }?.icon ?: R.drawable.ic_password_app
            )
            password?.let {
                etName.setText(it.name)
                etAccount.setText(it.account)
                etPassword.setText(it.password)
                etWeb.setText(it.websiteUrl)
                etMark.setText(it.remark)
                // A null or empty imageUrl leaves ivPic as the layout draws it.
                it.imageUrl?.takeIf { url -> url.isNotEmpty() }?.let { url -> ivPic.setImageUri(Uri.parse(url)) }
            }
            tvChangeType.setOnClickListener { passwordTypeDialog.show(supportFragmentManager, null) }
            // When selected, the password is shown as plain text; the selection is then moved to
            // the end of the text.
            ivEye.setOnClickListener {
                it.isSelected = !it.isSelected
                etPassword.transformationMethod = if (it.isSelected) {
                    HideReturnsTransformationMethod.getInstance()
                } else {
                    PasswordTransformationMethod.getInstance()
                }
                etPassword.setSelection(etPassword.length())
            }
            ivRefresh.setOnClickListener {
                // A view model is fetched on each click and passed to the dialog.
                generateDialog.showWithViewModel(getViewModel(PasswordGeneratorViewModel::class.java))
            }
            layoutAddPic.setOnClickListener { pictureMenu.show() }
            tvSave.setOnClickListener { SaveClickAction(this@PasswordEditActivity)() }
        }
    }

    /**
     * Every field except the password is trimmed, so leading or trailing spaces in a password are
     * kept. Copying imageUrl from the old entry keeps the current picture when no new one is
     * picked.
     */
    fun onSaveClicked() {
        val edited = Password(
            id = password?.id,
            name = binding.etName.text.toString().trim(),
            account = binding.etAccount.text.toString().trim(),
            password = binding.etPassword.text.toString(),
            websiteUrl = binding.etWeb.text.toString().trim(),
            remark = binding.etMark.text.toString().trim(),
            type = passwordTypeDialog.type,
            imageUrl = password?.imageUrl,
        )
        // The finish hook closes the loading dialog. Only a true result closes the screen, so
        // after a false one the form stays open for another try.
        loadingDialog.show()
        accountViewModel.savePassword(edited, iconUri, dataCallback(finish = { loadingDialog.dismiss() }) {
            if (it) finish()
        })
    }
}
