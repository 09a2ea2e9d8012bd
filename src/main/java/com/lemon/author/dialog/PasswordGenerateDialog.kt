/*
 * Bottom-aligned dialog that lets the user set the length and character classes of a password and
 * shows the result with each character coloured. Slider and switch listeners write each setting
 * into a PasswordGeneratorViewModel, and a LiveData observer renders its passwordResult; the
 * dialog never builds a password itself. Callers must open it through showWithViewModel so the
 * view model exists before onCreate wires the listeners. Confirm hands the shown text to onConfirm
 * and closes the dialog.
 */
package com.lemon.author.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.belrinia.base.dialog.CCBaseDialog
import com.lemon.author.databinding.DialogPasswordGenerateBinding
import com.lemon.author.vm.PasswordGeneratorViewModel

class PasswordGenerateDialog(context: Context) : CCBaseDialog<DialogPasswordGenerateBinding>(context) {
    /**
     * Receives the password as plain text when the user confirms; left null, confirming only
     * dismisses.
     */
    var onConfirm: ((String) -> Unit)? = null

    init {
        window?.setGravity(Gravity.BOTTOM)
    }

    private lateinit var viewModel: PasswordGeneratorViewModel

    /**
     * Adds one span per character over the range i to i + 1: digits blue, letters (any script, not
     * just ASCII) black, everything else red, so "a1!" becomes black, blue, red.
     */
    private fun buildColoredPassword(password: String): SpannableString {
        val spannable = SpannableString(password)
        for (i in password.indices) {
            val char = password[i]
            val color = when {
                char.isDigit() -> Color.BLUE
                char.isLetter() -> Color.BLACK
                else -> Color.RED
            }
            spannable.setSpan(ForegroundColorSpan(color), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 长度滑动调节
        binding.sliderLength.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Every slider move, user-driven or programmatic, is pushed to the view model and
                // mirrored in the length label.
                viewModel.passwordLength = progress
                binding.tvPasswordLength.text = "$progress"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        binding.ivRefresh.setOnClickListener {
            // Writes the slider's current value back unchanged; nothing else happens here, so a
            // new password can only appear through passwordResult.
            viewModel.passwordLength = binding.sliderLength.progress
        }

        // 开关
        binding.switchUpperCase.setOnCheckedChangeListener { _, isChecked ->
            viewModel.includeUppercase = isChecked
        }
        binding.switchLowerCase.setOnCheckedChangeListener { _, isChecked ->
            viewModel.includeLowercase = isChecked
        }
        binding.switchNumbers.setOnCheckedChangeListener { _, isChecked ->
            viewModel.includeDigits = isChecked
        }
        binding.switchSpecialChars.setOnCheckedChangeListener { _, isChecked ->
            viewModel.includeSymbols = isChecked
        }
        binding.tvConfirm.setOnClickListener {
            // toString drops the colour spans, so the callback gets the bare password.
            onConfirm?.invoke(binding.tvPassword.text.toString())
            dismiss()
        }

        // 监听生成结果
        observePassword()
        // 初始长度
        binding.sliderLength.progress = 12
    }


    /**
     * Must be used instead of show(): onCreate runs on the first show and reads the lateinit
     * viewModel, which would throw if it were still unset.
     */
    fun showWithViewModel(viewModel: PasswordGeneratorViewModel) {
        this.viewModel = viewModel
        super.show()
    }

    private fun observePassword() {
        // Throws if hostContext is not an AppCompatActivity; the activity is the lifecycle owner,
        // so results arrive only while it is at least started.
        val activity = hostContext as AppCompatActivity
        viewModel.passwordResult.observe(activity, Observer { password ->
            binding.tvPassword.text = buildColoredPassword(password)
        })
    }

}
