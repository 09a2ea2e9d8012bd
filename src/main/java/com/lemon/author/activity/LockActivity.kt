/*
 * Gates the app behind a lock screen. When auto-lock is on, each resume asks for a fingerprint,
 * and a success just finishes the screen. Otherwise onCreate opens PasswordActivity through a
 * result launcher, and this screen finishes with RESULT_OK once that reports success. The
 * companion lets callers open the screen from any Context and decide whether locking applies at
 * all.
 */
package com.lemon.author.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import com.blankj.utilcode.util.ToastUtils
import com.lemon.author.BiometricPromptManager
import com.lemon.author.R
import com.lemon.author.databinding.ActivityLockBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigator.registerLauncher
import app.prefs.AppPrefs

class LockActivity : BaseActivity<ActivityLockBinding>() {

    companion object {

        /**
         * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application, start this
         * screen.
         */
        fun start(context: Context) {
            Intent(context, LockActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(this)
            }
        }

        /**
         * Without a stored token nothing is locked. With a token, auto-lock forces the lock;
         * otherwise it depends on the user's openAppPassword flag, and a null userInfo counts as
         * false.
         */
        val isLockRequired: Boolean
            get() {
                if (!AppPrefs.hasToken) return false
                if (AppPrefs.isAutoLockSwitch) return true
                if (!AppPrefs.hasToken) return false

                return AppPrefs.userInfo?.openAppPassword == true
            }
    }

    val launcher =
        registerLauncher(this) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The password path is chosen once here, while the biometric path runs from onResume, so
        // with the same setting the two never start together.
        if (!AppPrefs.isAutoLockSwitch) {
            PasswordActivity.start(this, launcher)
        }
    }

    // Back leaves the app, which stays locked, as on the password screen.
    override fun onBackPressed() {
        moveTaskToBack(true)
    }

    override fun onResume() {
        super.onResume()

        // 处理自动上锁
        if (AppPrefs.isAutoLockSwitch) {
            showAuthenticateDialog()
        }
    }

    private fun showAuthenticateDialog() {
        BiometricPromptManager.requestFingerprint(
            context = this,
            callback = { isSuccess, message ->
                if (isSuccess) {
                    ToastUtils.showShort(getString(R.string.authenticate_successfully))
                    finish()
                } else {
                    ToastUtils.showShort(message)
                    // Retry authentication after a short loading pause
                    activityScope.launch {
                        loadingDialog.show()
                        delay(500)
                        loadingDialog.dismiss()
                        showAuthenticateDialog()
                    }
                }
            })
    }
}
