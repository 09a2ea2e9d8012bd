/*
 * Sets the intent's KEY_FROM_PAGE_TYPE extra to the app-launch label.
 */
package com.lemon.author.activity

import android.content.Intent

internal object MarkFromAppLaunch: (Intent)->Unit {
    override fun invoke(it: Intent) {
        it.putExtra("KEY_FROM_PAGE_TYPE", "启动App")
    }
}
