/*
 * Acts as a launch screen: after a one-second pause it either shows a privacy dialog, when consent
 * has not been stored, or goes straight to MainActivity.
 */
package com.lemon.author.activity

import android.os.Bundle
import com.lemon.author.databinding.ActivityFirstBinding
import com.lemon.author.dialog.PrivacyDialog
import com.lemon.author.ext.app
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigator.start
import app.prefs.AppPrefs

class FirstActivity : BaseActivity<ActivityFirstBinding>() {

    private val privacyDialog by lazy { PrivacyDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The screen finishes whatever the choice; only agreement stores consent, notifies the
        // application and opens GuideActivity, so a refusal just closes it.
        privacyDialog.onAgreementResult = { isAgree ->
            if (isAgree) {
                AppPrefs.setAgreed()
                app(this).onPrivacyAgreed()
                start(this@FirstActivity, GuideActivity::class.java)
            }

            finish()
        }

        activityScope.launch {
            delay(1000)

            if (!AppPrefs.isAgreed) privacyDialog.show()
            else {
                start(this@FirstActivity, MainActivity::class.java)
                finish()
            }
        }
    }

}
