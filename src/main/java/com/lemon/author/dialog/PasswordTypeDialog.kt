/*
 * Bottom sheet that lists a fixed set of password categories and reports the one the user taps.
 * onCreateView inflates the binding, onViewCreated fills the list, and a tap passes the item to
 * the listener set through setItemClickListener, then dismisses the sheet. The type field is only
 * stored here for the caller.
 */
package com.lemon.author.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lemon.author.R
import com.lemon.author.databinding.DialogPasswordTypeBinding

/**
 * 密码类型选择 Dialog
 */
class PasswordTypeDialog : BottomSheetDialogFragment() {

    private lateinit var binding: DialogPasswordTypeBinding
    /**
     * Null until setItemClickListener is called; a tap with no listener still closes the sheet.
     */
    private var onItemClickListener: ((PasswordType) -> Unit)? = null
    // Code of the picked type (PasswordType.type), kept here for the editor that shows the dialog.
    var type: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogPasswordTypeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the lateinit binding is already set.
        setupRecyclerView()
        (view.parent as? ViewGroup)?.setBackgroundColor(Color.TRANSPARENT)
    }

    fun setItemClickListener(listener: (PasswordType) -> Unit) {
        onItemClickListener = listener
    }

    private fun setupRecyclerView() {
        // Seven fixed entries, each with an icon, a shown label and an upper-case code; the list
        // order is the display order.
        val data = listOf(
            PasswordType(R.drawable.ic_password_app, "APP", "APP"),
            PasswordType(R.drawable.ic_password_mail, "邮箱", "EMAIL"),
            PasswordType(R.drawable.ic_password_bank_card, "银行卡", "BANK_CARD"),
            PasswordType(R.drawable.ic_password_card, "卡号", "CARD"),
            PasswordType(R.drawable.ic_password_website, "网站", "WEB"),
            PasswordType(R.drawable.ic_password_game, "游戏", "GAME"),
            PasswordType(R.drawable.ic_password_other, "其他", "OTHER")
        )

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = PasswordTypeAdapter(data) { item ->
                onItemClickListener?.invoke(item)
                // Dismisses after every tap, so at most one selection is reported per showing.
                dismiss()
            }
        }
    }
}
