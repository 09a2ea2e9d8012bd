/*
 * Creates a new PasswordTypeDialog per invocation; instances are never cached or reused.
 */
package com.lemon.author.activity

import com.lemon.author.dialog.PasswordTypeDialog

/**
 * 密码类型对话框工厂：每次调用创建新的 [PasswordTypeDialog]。
 */
internal class PasswordTypeDialogFactory {
    operator fun invoke(): PasswordTypeDialog = PasswordTypeDialog()
}
