/*
 * Invokable wrapper that forwards a callback to the activity's save handler without arguments.
 */
package com.lemon.author.activity

/**
 * 回调入口：转交给 [PasswordEditActivity.onSaveClicked]。
 */
internal class SaveClickAction(
    private val activity: PasswordEditActivity
) {
    operator fun invoke() {
        activity.onSaveClicked()
    }
}
