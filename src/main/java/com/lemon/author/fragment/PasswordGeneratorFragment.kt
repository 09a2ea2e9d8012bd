/*
 * Drives a password generator screen: the length slider and four character-class switches write
 * into PasswordGeneratorViewModel, and the fragment shows whatever passwordResult emits, colored
 * per character. initView wires the listeners and the observer before setting the slider, so the
 * starting length reaches the view model and the length label through the same listener. The copy
 * button puts the current passwordResult value on the clipboard.
 */
package com.lemon.author.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.SeekBar
import android.widget.Toast
import com.belrinia.base.fragment.CCBaseFragment
import com.lemon.author.databinding.FragmentPasswordGeneratorBinding
import com.lemon.author.vm.PasswordGeneratorViewModel

class PasswordGeneratorFragment : CCBaseFragment<FragmentPasswordGeneratorBinding>() {

    val viewModel by lazy { getViewModel(PasswordGeneratorViewModel::class.java) }

    override fun initView() {
        setupListeners()
        observePassword()
        // setProgress notifies the listener only when the value changes, so 12 is pushed only if
        // the slider is not already at 12.
        binding.sliderLength.progress = 12
    }

    private fun observePassword() {
        viewModel.passwordResult.observe(viewLifecycleOwner) { password ->
            binding.tvPassword.setText(colorizePassword(password))
        }
    }

    private fun setupListeners() {
        with(binding) {
            sliderLength.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // This fires for user drags and programmatic changes alike, because fromUser
                    // is not checked.
                    viewModel.passwordLength = progress
                    tvPasswordLength.text = progress.toString()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            })

            // This re-assigns the slider's current value to passwordLength. Whether that produces
            // a new password depends on how the view model handles the assignment.
            ivRefresh.setOnClickListener {
                viewModel.passwordLength = sliderLength.progress
            }

            // Only changes are forwarded, so the switches' starting checked states are not pushed
            // to the view model here.
            switchUpperCase.setOnCheckedChangeListener { _, isChecked ->
                viewModel.includeUppercase = isChecked
            }

            switchLowerCase.setOnCheckedChangeListener { _, isChecked ->
                viewModel.includeLowercase = isChecked
            }

            switchNumbers.setOnCheckedChangeListener { _, isChecked ->
                viewModel.includeDigits = isChecked
            }

            switchSpecialChars.setOnCheckedChangeListener { _, isChecked ->
                viewModel.includeSymbols = isChecked
            }

            btnCopy.setOnClickListener {
                val clipboard =
                    requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // passwordResult.value is null until the LiveData holds a value, and the clip is
                // built from it as is.
                val clip = ClipData.newPlainText("password", viewModel.passwordResult.value)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(context, "密码已复制", Toast.LENGTH_SHORT).show()

            }
        }
    }

    /**
     * Each character gets its own color: digits blue, letters (including non-ASCII letters) black,
     * and everything else red. index advances once per character to give each span its [i, i+1)
     * range, so "a1!" gets black, blue and red spans at 0, 1 and 2. An empty password returns an
     * empty, unstyled SpannableString.
     */
    private fun colorizePassword(password: String): SpannableString {
        val spannable = SpannableString(password)
        var index = 0

        password.forEach { char ->
            val color = when {
                char.isDigit() -> Color.BLUE // 数字
                char.isLetter() -> Color.BLACK // 字母
                else -> Color.RED // 特殊字符
            }
            spannable.setSpan(
                ForegroundColorSpan(color),
                index,
                index + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            index++
        }
        return spannable
    }

}
