/*
 * Shows a newly added account at the bottom of the screen with its live one-time code. While the
 * dialog is started, a main-thread coroutine re-binds the current account every 500 ms so the
 * displayed code stays current. The loop is cancelled in onStop and in onDetachedFromWindow. The
 * copy button copies the code computed at tap time and shows a toast.
 */
package com.lemon.author.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.belrinia.base.dialog.CCBaseDialog
import com.lemon.author.databinding.DialogSuccessAddAfterLoginBinding
import com.lemon.author.ext.bindAddSuccessAfterLoginItem
import com.lemon.author.ext.currentOtpCode
import com.lemon.author.http.response.Account
import app.prefs.AppPrefs
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SuccessAddAfterLoginDialog(context: Context) : CCBaseDialog<DialogSuccessAddAfterLoginBinding>(context) {
    private var job:Job? = null
    /**
     * MainScope runs the refresh loop on the main thread, so the binding can be updated directly.
     */
    private val scope by lazy { MainScope() }
    var account: Account? = null
    var onAccountUpdate:((Account)-> Unit)? = null
    var onDone:(()-> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setGravity(Gravity.BOTTOM)
        binding.tvDone.setOnClickListener { onDone?.invoke() }
        binding.layoutAccount.ivCopy.setOnClickListener {
            // `account` must be set before the copy button is tapped.
            ClipboardUtils.copyText(account!!.currentOtpCode())
            ToastUtils.showShort("已复制")
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job?.cancel()
    }

    override fun onStart() {
        super.onStart()
        // Each start launches a new loop, and onStop cancels it. A null account skips the bind but
        // keeps the loop ticking.
        job = scope.launch {
            while (isActive) {
                account?.also { showAccount(it) }
                delay(500)
            }
        }

    }

    override fun onStop() {
        super.onStop()
        job?.cancel()
    }

    private fun showAccount(account: Account){
        this.account = account
        bindAddSuccessAfterLoginItem(binding.layoutAccount,
            account.apply {
                // Sets the mask flag on the account object itself on every tick, so a change in
                // the token state shows within one 500 ms tick.
                needMask = !AppPrefs.hasToken
            }
        )
    }
}
