/*
 * Callback that does nothing, for places needing a () -> Unit.
 */
package com.lemon.author.activity

internal object NoAction : () -> Unit {
    override fun invoke() {
        // 空操作
    }
}
