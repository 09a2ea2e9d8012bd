/*
 * Modal dialog that asks the user to accept the agreement texts before going on. It cannot be
 * cancelled by back or outside taps, so the only way out is the two buttons, which report true or
 * false through onAgreementResult. Three titles inside tvText become links that open their
 * documents in WebViewActivity.
 */
package com.lemon.author.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import com.belrinia.base.dialog.CCBaseDialog
import com.lemon.author.R
import com.lemon.author.activity.WebViewActivity
import com.lemon.author.databinding.DialogPrivacyBinding
import com.lemon.author.ext.getColorRes
import com.lemon.author.ext.setClickableSpan

class PrivacyDialog : CCBaseDialog<DialogPrivacyBinding> {
    /**
     * Called with true for agree and false for disagree; neither button dismisses, so the caller
     * must close the dialog.
     */
    var onAgreementResult: ((Boolean) -> Unit)? = null

    /**
     * Each constructor only forwards its arguments to the matching base constructor.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    constructor(
        context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Together with setCancelable(false), this blocks both outside taps and back presses,
        // forcing an explicit choice.
        setCanceledOnTouchOutside(false)
        setCancelable(false)


        // Each call styles the given substring of tvText in mainColor and opens its page when
        // tapped.
        binding.tvText.setClickableSpan("《用户协议》", getColorRes(R.color.mainColor), true) {
            WebViewActivity.startWithUrl(hostContext, "https://docs.example/doc/user-agreement")
        }
        binding.tvText.setClickableSpan("《隐私政策》", getColorRes(R.color.mainColor), true) {
            WebViewActivity.startWithUrl(hostContext, "https://docs.example/doc/privacy-policy")
        }
        binding.tvText.setClickableSpan("《第三方SDK共享清单》", getColorRes(R.color.mainColor), true) {
            WebViewActivity.startWithUrl(hostContext, "https://docs.example/doc/third-party-sdk-list")
        }

        binding.tvDisagree.setOnClickListener {
            onAgreementResult?.invoke(false)
        }
        binding.tvAgree.setOnClickListener {
            onAgreementResult?.invoke(true)

        }
    }
}
