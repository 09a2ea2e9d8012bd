/*
 * Asks the user to agree or disagree with the privacy terms. Both buttons dismiss the dialog and
 * then report the choice through onResult. The constructors only pass their arguments on to the
 * base dialog.
 */
package com.lemon.author.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import com.belrinia.base.dialog.CCBaseDialog
import com.lemon.author.databinding.DialogReadPrivacyBinding

class ReadPrivacyDialog : CCBaseDialog<DialogReadPrivacyBinding> {

    constructor(context: Context) : super(context)

    constructor(context: Context, theme: Int) : super(context, theme)

    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvDisagree.setOnClickListener {
            dismiss()
            onResult?.invoke(false)
        }
        binding.tvAgree.setOnClickListener {
            dismiss()
            onResult?.invoke(true)
        }
    }

    /**
     * Receives true from the agree button and false from the disagree button. Neither button path
     * runs when the dialog is closed another way.
     */
    var onResult: ((agree:Boolean)->Unit)? = null
}
