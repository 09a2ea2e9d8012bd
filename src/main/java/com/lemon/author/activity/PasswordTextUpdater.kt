/*
 * Replaces the password field's text on the activity binding with the given value.
 */
package com.lemon.author.activity

/**
 * 将传入的文本写入密码输入框。
 */
internal class PasswordTextUpdater(
    private val activity: PasswordEditActivity
) {
    operator fun invoke(value: String) {
        activity.binding.etPassword.setText(value)
    }
}
