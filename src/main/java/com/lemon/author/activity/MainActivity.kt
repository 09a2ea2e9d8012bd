package com.lemon.author.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.prefs.AppPrefs
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.king.camera.scan.CameraScan
import com.lemon.author.R
import com.lemon.author.databinding.ActivityMainBinding
import com.lemon.author.dialog.PermissionTipPopWindow
import com.lemon.author.dialog.SelectorDialog
import com.lemon.author.dialog.SuccessAddAfterLoginDialog
import com.lemon.author.dialog.SuccessDialog
import com.lemon.author.ext.appViewModel
import com.lemon.author.ext.currentTime
import com.lemon.author.ext.secretKeyRegex
import com.lemon.author.fragment.CodeFragment
import com.lemon.author.fragment.PasswordFragment
import com.lemon.author.fragment.PasswordGeneratorFragment
import com.lemon.author.fragment.SettingFragment
import com.lemon.author.http.response.Account
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import navigator.registerLauncher
import navigator.start

/**
 * The main screen: four tabs (codes, passwords, generator, settings) and the ways to add an
 * account. Every way ends in handleData.
 */
class MainActivity : BaseActivity<ActivityMainBinding>() {

    private val fragments by lazy {
        listOf(CodeFragment(), PasswordFragment(), PasswordGeneratorFragment(), SettingFragment())
    }
    private val tabs by lazy {
        binding.run { listOf(menuAccount, menuPassword, menuPasswordGenerate, menuSetting) }
    }

    /**
     * Decodes picked photos; cancelled in onDestroy.
     */
    private val scope by lazy(NewMainScope)

    /**
     * The account added while signed out; it goes to the server once the user signs in.
     */
    private var pendingAccount: Account? = null

    private val successDialog by lazy { SuccessDialog(this) }
    private val successAfterLoginDialog by lazy { SuccessAddAfterLoginDialog(this) }
    private val permissionTip by lazy {
        PermissionTipPopWindow(this).apply { message = getString(R.string.camera_permission_tip) }
    }

    /**
     * Gets QRScanActivity's answer, or AccDetailActivity's when the scanner forwarded to it.
     */
    val scanLauncher: ActivityResultLauncher<Intent> = registerLauncher(this) {
        it.data?.let(::handleData)
    }
    private val manualLauncher = registerLauncher(this) { it.data?.let(::handleData) }
    private val photoLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            uri ?: return@registerForActivityResult
            loadingDialog.show()
            scope.launch { decodePickedPhoto(uri) }
        }

    /**
     * The loading dialog stays up while the sign-in screen is open and closes when it returns:
     * after the pending account is saved, or at once when there is none or no sign-in.
     */
    private val loginLauncher = registerLauncher(this) {
        val account = pendingAccount
        if (AppPrefs.hasToken && account != null) {
            pendingAccount = null
            saveToServer(account) { saved ->
                successAfterLoginDialog.account = saved
                successAfterLoginDialog.onDone = { successAfterLoginDialog.dismiss() }
                successAfterLoginDialog.show()
            }
        } else {
            DismissLoadingDialog(this)()
        }
    }

    /**
     * Scan, photo or by hand; scanning asks for the camera with a tip shown above the request.
     */
    val addMenu by lazy {
        SelectorDialog(this).apply {
            title = getString(R.string.add_2fa_code)
            setItems(
                listOf(
                    getString(R.string.scan_qr_code),
                    getString(R.string.choose_photo),
                    getString(R.string.enter_manually)
                )
            )
            setIcons(listOf(R.drawable.icon_add_scan, R.drawable.icon_add_photo, R.drawable.icon_add_manual))
            onItemClick = {
                dismiss()
                when (it) {
                    0 -> {
                        if (!PermissionUtils.isGranted(android.Manifest.permission.CAMERA)) {
                            permissionTip.showAtLocation(this@MainActivity.binding.root, Gravity.TOP, 0, 0)
                        }
                        RequestCameraThenScan(this@MainActivity)()
                    }
                    1 -> photoLauncher.launch("image/*")
                    else -> manualLauncher.launch(AccDetailActivity.createIntent(this@MainActivity, null))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { selectTab(index) } }
        selectTab(0)
        // Signed-in users without a subscription see the offer when the app starts.
        if (savedInstanceState == null && AppPrefs.hasToken && !AppPrefs.isSubscribed) {
            start(this, SubscribeActivity::class.java, MarkFromAppLaunch)
        }
    }

    override fun onResume() {
        super.onResume()
        // Back from the permission request, sign-in or any other screen: the server's list and
        // user are fetched again.
        permissionTip.dismiss()
        if (AppPrefs.hasToken) {
            accountViewModel.queryAllAccount()
            accountViewModel.queryUserInfo()
            appViewModel(this).lastUpdateTime.value = currentTime()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    fun selectTab(index: Int) {
        supportFragmentManager.beginTransaction().apply {
            fragments.forEachIndexed { i, fragment ->
                if (i == index) {
                    if (!fragment.isAdded) add(R.id.layout_container, fragment)
                    show(fragment)
                } else if (fragment.isAdded) {
                    hide(fragment)
                }
            }
        }.commitNow()
        tabs.forEachIndexed { i, tab -> tab.isSelected = i == index }
    }

    /**
     * Adds the account the intent carries: an Account from AccDetailActivity, or the scanned text
     * as an otpauth://totp URI. It is saved on this device and, signed in, first on the server.
     */
    fun handleData(intent: Intent) {
        val account = intent.getParcelableExtra<Account>(AccDetailActivity.KEY_ACCOUNT)
            ?: parseOtpAuth(intent.getStringExtra(CameraScan.SCAN_RESULT))
        if (account == null) {
            alertDialog.message = getString(R.string.no_qr_code_found)
            alertDialog.onConfirm = NoAction
            alertDialog.show()
            return
        }
        if (!secretKeyRegex.matches(account.secretKey)) {
            ToastUtils.showShort(R.string.wrong_secrect_key)
            return
        }
        if (AppPrefs.hasToken) {
            saveToServer(account) {
                appViewModel(this).addAccount(it)
                showSuccess(it)
            }
        } else {
            appViewModel(this).addAccount(account)
            pendingAccount = account
            showSuccess(account)
        }
    }

    /**
     * otpauth://totp/Issuer:account?secret=..&issuer=..&algorithm=..&digits=..&period=..; null
     * for any other text.
     */
    private fun parseOtpAuth(text: String?): Account? {
        val uri = text?.let { Uri.parse(it.trim()) } ?: return null
        if (uri.scheme != "otpauth" || uri.host != "totp") return null
        val label = uri.path.orEmpty().removePrefix("/")
        return Account(
            secretKey = uri.getQueryParameter("secret")?.replace(" ", "") ?: return null,
            algorithm = when (uri.getQueryParameter("algorithm")?.uppercase()) {
                "SHA256" -> 2
                "SHA512" -> 3
                else -> 1
            },
            digits = if (uri.getQueryParameter("digits") == "8") 8 else 6,
            interval = uri.getQueryParameter("period")?.toIntOrNull()?.takeIf { it > 0 } ?: 30,
            service = uri.getQueryParameter("issuer") ?: label.substringBefore(":", ""),
            account = label.substringAfter(":").trim(),
        )
    }

    /**
     * Signed out the dialog offers sign-in; the dialog gets a copy, since it masks what it shows.
     */
    private fun showSuccess(account: Account) {
        successDialog.onDoneClick = {
            successDialog.dismiss()
            if (!AppPrefs.hasToken) {
                loadingDialog.show()
                loginLauncher.launch(Intent(this, WxLoginActivity::class.java))
            }
        }
        successDialog.show()
        successDialog.bindAccount(account.copy())
    }

    /**
     * A refusal for want of a subscription opens SubscribeActivity.
     */
    private fun saveToServer(account: Account, onSaved: (Account) -> Unit) {
        loadingDialog.show()
        accountViewModel.saveAccount(account, dataCallback(finish = DismissLoadingDialog(this)) {
            accountViewModel.queryAllAccount()
            onSaved(it)
        }) {
            start(this, SubscribeActivity::class.java, MarkFromScan)
        }
    }
}
