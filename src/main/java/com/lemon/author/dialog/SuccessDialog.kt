/*
 * Shows a bottom sheet confirming an added account. While it is started, a coroutine rebinds the
 * stored account every half second, so the title, button text and masking follow the current login
 * state. The refresh job is cancelled on stop and on detach.
 */
package com.lemon.author.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import app.prefs.AppPrefs
import com.belrinia.base.dialog.CCBaseDialog
import com.lemon.author.R
import com.lemon.author.databinding.DialogSuccessBinding
import com.lemon.author.ext.bindAddSuccessItem
import com.lemon.author.ext.getStringRes
import com.lemon.author.http.response.Account
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SuccessDialog(context: Context) : CCBaseDialog<DialogSuccessBinding>(context) {
    /**
     * Created on first use in onStart and kept for later shows; each start launches a new job in
     * it.
     */
    val scope by lazy { MainScope() }
    private var refreshJob: Job? = null

    var onDoneClick: (() -> Unit)? = null
    var onResult: ((Account)->Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.setGravity(Gravity.BOTTOM)
        // The tap does not dismiss the dialog; closing it is left to onDoneClick.
        binding.tvDone.setOnClickListener {
            onDoneClick?.invoke()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        refreshJob?.cancel()
    }

    override fun onStart() {
        super.onStart()
        // Re-bind the account every 500 ms while the dialog is shown
        refreshJob = scope.launch {
            // The account field is read on every pass, so a later bindAccount call changes what
            // the next refresh shows. While the field is null, the loop only waits.
            while (isActive) {
                account?.let { bindAccount(it) }
                delay(500L)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        refreshJob?.cancel()
    }

    var account: Account? = null
    fun bindAccount(account: Account) {
        this.account = account
        // Without a token, the dialog asks the user to log in instead of confirming, and the
        // account item is masked.
        if (!AppPrefs.hasToken) {
            binding.tvTitle.text = context.getString(R.string.only_login_can_add_account)
            binding.tvDone.text = getStringRes(R.string.login)
        } else {
            binding.tvTitle.text = getStringRes(R.string.account_added)
            binding.tvDone.text = getStringRes(R.string.done)
        }
        // needMask is written onto the passed Account object itself, so the caller's instance is
        // changed too.
        bindAddSuccessItem(binding.layoutAccount, account.apply { needMask = !AppPrefs.hasToken })
    }
}
