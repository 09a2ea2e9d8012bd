package com.lemon.author.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import com.lemon.author.databinding.ActivityPasswordBinding
import com.lemon.author.ext.setVisible

/**
 * The 4-digit lock password. It checks an entry (the default), sets a new one, changes one
 * (check, then set) or removes one (check and delete); it ends with RESULT_OK when that is done.
 */
class PasswordActivity : BaseActivity<ActivityPasswordBinding>() {

    companion object {
        const val KEY_MODE = "KEY_MODE"
        const val MODE_VERIFY = 0
        const val MODE_SET = 1
        const val MODE_CHANGE = 2
        const val MODE_REMOVE = 3

        fun start(context: Activity, launcher: ActivityResultLauncher<Intent>, mode: Int = MODE_VERIFY) {
            launcher.launch(Intent(context, PasswordActivity::class.java).putExtra(KEY_MODE, mode))
        }
    }

    private var mode = MODE_VERIFY
    private val input = StringBuilder()
    /** The current password once MODE_CHANGE has checked it; the server takes it as proof for the new one. */
    private var oldCode: String? = null
    private val dots by lazy { binding.run { listOf(dot1, dot2, dot3, dot4) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mode = intent.getIntExtra(KEY_MODE, MODE_VERIFY)
        binding.run {
            listOf(btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9).forEachIndexed { digit, button ->
                button.setOnClickListener { onDigit(digit) }
            }
            ivDelete.setOnClickListener {
                if (input.isNotEmpty()) input.deleteCharAt(input.lastIndex)
                showDots()
            }
            // Unlocking cannot be skipped; the other modes can be left.
            ivClose.setVisible(mode != MODE_VERIFY)
            ivClose.setOnClickListener { finish() }
        }
        // Back while unlocking leaves the app, which stays locked.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(mode == MODE_VERIFY) {
            override fun handleOnBackPressed() {
                moveTaskToBack(true)
            }
        })
        showTitle()
    }

    private fun showTitle() {
        binding.tvTitle.text = if (mode == MODE_SET) "请设置4位数字密码" else "请输入4位数字密码"
    }

    private fun showDots() {
        dots.forEachIndexed { index, dot -> dot.isSelected = index < input.length }
    }

    private fun onDigit(digit: Int) {
        if (input.length == 4) return
        input.append(digit)
        showDots()
        if (input.length == 4) submit(input.toString())
    }

    private fun submit(code: String) {
        val callback = dataCallback<Boolean>(error = ::onWrong) { passed ->
            if (passed) onPassed() else onWrong("密码错误")
        }
        when (mode) {
            MODE_SET -> accountViewModel.saveLockPassword(oldCode, code, callback)
            MODE_REMOVE -> accountViewModel.deleteLockPassword(code, callback)
            else -> accountViewModel.verifyLockPassword(code, callback)
        }
    }

    private fun onPassed() {
        binding.tvTip.text = ""
        val code = input.toString()
        input.clear()
        showDots()
        if (mode == MODE_CHANGE) {
            oldCode = code
            mode = MODE_SET
            showTitle()
            return
        }
        setResult(RESULT_OK)
        finish()
    }

    private fun onWrong(message: String) {
        binding.tvTip.text = message
        input.clear()
        showDots()
    }
}
