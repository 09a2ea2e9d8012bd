/*
 * Shows a two-button confirm dialog configured through fields set before showing: title, message,
 * button labels and button colors. Each time it starts, onStart fills a blank title or labels from
 * string resources and applies every field to the layout. Each button dismisses the dialog first
 * and then runs only its own callback.
 */
package com.lemon.author.dialog

import android.content.Context
import android.os.Bundle
import com.belrinia.base.dialog.CCBaseDialog
import com.lemon.author.R
import com.lemon.author.databinding.DialogAlertWithButtonBinding
import com.lemon.author.ext.getColorRes

class ConfirmDialog(context: Context) : CCBaseDialog<DialogAlertWithButtonBinding>(context) {

    val dialogBinding get() = binding

    var title: String = ""
    var message: String = ""
    var confirmText: String = ""
    var cancelText: String = ""
    /**
     * Both colors are resolved once, when the dialog is constructed; assigning a new color after
     * the dialog has started takes effect at the next onStart.
     */
    var cancelColor: Int = getColorRes(R.color.textColorMain)
    var confirmColor: Int = getColorRes(R.color.mainColor)
    var onCancel: (() -> Unit)? = null
    var onConfirm: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Dismissal happens before the callback, so the callback runs with this dialog already
        // closing.
        dialogBinding.tvCancel.setOnClickListener {
            dismiss()
            onCancel?.invoke()
        }

        dialogBinding.tvConfirm.setOnClickListener {
            dismiss()
            onConfirm?.invoke()
        }
    }

    override fun onStart() {
        super.onStart()

        // Defaults are written back into the fields, so after the first start they are no longer
        // blank.
        if (title.isEmpty()) {
            title = hostContext.getString(R.string.tip)
        }
        if (cancelText.isEmpty()) {
            cancelText = hostContext.getString(R.string.cancel)
        }
        if (confirmText.isEmpty()) {
            confirmText = hostContext.getString(R.string.confirm)
        }

        dialogBinding.tvTitle.text = title
        dialogBinding.tvMsg.text = message
        dialogBinding.tvCancel.text = cancelText
        dialogBinding.tvConfirm.text = confirmText
        // The colors are reapplied on every start, so a color changed between two shows is picked
        // up.
        dialogBinding.tvCancel.setTextColor(cancelColor)
        dialogBinding.tvConfirm.setTextColor(confirmColor)
    }
}
