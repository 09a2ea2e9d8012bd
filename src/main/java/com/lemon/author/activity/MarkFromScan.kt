/*
 * Sets the intent's KEY_FROM_PAGE_TYPE extra to the scan label.
 */
package com.lemon.author.activity

import android.content.Intent

internal object MarkFromScan : (Intent) -> Unit {
    override fun invoke(it: Intent) {
        it.putExtra("KEY_FROM_PAGE_TYPE", "扫描")
    }
}
