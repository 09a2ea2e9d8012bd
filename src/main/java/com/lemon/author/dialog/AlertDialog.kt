/*
 * Shows a one-button alert whose title, message and button text are set as fields before showing.
 * Each time it starts, onStart puts resource defaults into a blank title or button text and then
 * copies all three into the layout. Tapping the button dismisses the dialog before running
 * onConfirm.
 */
package com.lemon.author.dialog

import android.content.Context
import android.os.Bundle
import com.belrinia.base.dialog.CCBaseDialog
import com.lemon.author.R
import com.lemon.author.databinding.DialogAlertBinding

class AlertDialog(context: Context) : CCBaseDialog<DialogAlertBinding>(context) {

    val dialogBinding get() = binding

    var title: String = ""
    var message: String = ""
    var confirmText: String = ""
    var onConfirm: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.tvConfirm.setOnClickListener {
            dismiss()
            onConfirm?.invoke()
        }
    }

    override fun onStart() {
        super.onStart()
        // A blank value counts as unset, so an explicitly empty title is replaced by the resource
        // text and is then stored in the field.
        if (title.isEmpty()) {
            title = hostContext.getString(R.string.tip)
        }
        if (confirmText.isEmpty()) {
            confirmText = hostContext.getString(R.string.confirm)
        }

        dialogBinding.tvTitle.text = title
        dialogBinding.tvMsg.text = message
        dialogBinding.tvConfirm.text = confirmText
    }
}
