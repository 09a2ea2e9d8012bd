/*
 * The state of the policy checkbox lives in ivChecked.isSelected and decides whether the login
 * button asks WeChat for a code or opens the privacy dialog. The code arrives through
 * WXManager.onAuthCode, a single slot set in onCreate and cleared in onDestroy. A successful
 * exchange sets RESULT_OK and finishes.
 */
package com.lemon.author.activity

import android.os.Bundle
import com.lemon.author.databinding.ActivityWxLoginBinding
import com.lemon.author.dialog.ReadPrivacyDialog
import com.qr.auth.wxapi.WXManager

/**
 * WeChat sign-in: with the policy ticked, WeChat is asked for a code, which the server exchanges
 * for a token; the screen then closes with RESULT_OK.
 */
class WxLoginActivity : BaseActivity<ActivityWxLoginBinding>() {

    private val privacyDialog by lazy {
        // The dialog's answer sets the checkbox directly; accepting does not start the login.
        ReadPrivacyDialog(this).apply { onResult = { this@WxLoginActivity.binding.ivChecked.isSelected = it } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivClose.setOnClickListener { finish() }
        binding.layoutPolicy.setOnClickListener {
            binding.ivChecked.isSelected = !binding.ivChecked.isSelected
        }
        binding.tvWxLogin.setOnClickListener {
            if (binding.ivChecked.isSelected) WXManager.login() else privacyDialog.show()
        }
        // Assigning the slot replaces any handler set before it.
        WXManager.onAuthCode = { code ->
            loadingDialog.show()
            accountViewModel.wxRegisterLogin(code, dataCallback(finish = { loadingDialog.dismiss() }) {
                setResult(RESULT_OK)
                finish()
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared so a code that arrives later does not reach a destroyed activity.
        WXManager.onAuthCode = null
    }
}
