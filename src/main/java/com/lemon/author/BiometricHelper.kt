/*
 * Runs BiometricPromptManager's support check with the application context from Utils.getApp(), so
 * callers pass none.
 */
package com.lemon.author

import android.app.Activity
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils

/**
 * Another name for BiometricPromptManager.
 */
object BiometricHelper {

    fun isSupported(): Boolean = BiometricPromptManager.isSupported(Utils.getApp())

    /**
     * Prompts and toasts the outcome.
     */
    fun authenticate(activity: Activity) {
        // Only the message is used, so success and failure look alike to the user.
        BiometricPromptManager.requestFingerprint(activity) { _, message ->
            ToastUtils.showShort(message)
        }
    }
}
