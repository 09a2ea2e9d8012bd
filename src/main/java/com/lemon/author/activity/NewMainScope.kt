/*
 * Factory that builds a new main-dispatcher CoroutineScope on every call, never reusing one.
 */
package com.lemon.author.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

internal object NewMainScope : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        return MainScope()
    }
}
