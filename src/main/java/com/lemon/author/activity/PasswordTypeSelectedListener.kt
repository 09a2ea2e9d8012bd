/*
 * Reacts to a chosen password type by showing its icon and storing its type on the activity's
 * dialog.
 */
package com.lemon.author.activity

import com.lemon.author.dialog.PasswordType

/**
 * 密码类型选择后的处理器：同步更新图标并记录所选类型。
 */
internal class PasswordTypeSelectedListener(
    private val activity: PasswordEditActivity
) {
    operator fun invoke(type: PasswordType) {
        activity.binding.ivIcon.setImageResource(type.icon)
        activity.passwordTypeDialog.type = type.type
    }
}
