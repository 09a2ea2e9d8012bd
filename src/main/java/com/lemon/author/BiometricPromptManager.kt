package com.lemon.author

import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.CancellationSignal

/**
 * Biometric checks on the platform BiometricPrompt (API 28+). BiometricHelper forwards here.
 */
object BiometricPromptManager {

    /**
     * True when the device has biometric hardware with at least one enrolled biometric.
     */
    @Suppress("DEPRECATION")
    fun isSupported(context: Context): Boolean {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ->
                context.getSystemService(BiometricManager::class.java)
                    ?.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ->
                context.getSystemService(FingerprintManager::class.java)?.let {
                    it.isHardwareDetected && it.hasEnrolledFingerprints()
                } ?: false
            else -> false
        }
    }

    /**
     * Shows the system prompt. callback gets (true, success text) once a biometric matches, or
     * (false, reason) when the prompt ends without one (error, cancel button, no support). A
     * single failed attempt keeps the prompt open and reports nothing.
     */
    fun requestFingerprint(context: Context, callback: (Boolean, String) -> Unit) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !isSupported(context)) {
            callback(false, context.getString(R.string.not_support_biometric_authentication))
            return
        }
        val executor = context.mainExecutor
        val cancel = context.getString(R.string.cancel)
        BiometricPrompt.Builder(context)
            .setTitle(context.getString(R.string.app_name))
            .setNegativeButton(cancel, executor) { _, _ -> callback(false, cancel) }
            .build()
            .authenticate(
                CancellationSignal(),
                executor,
                object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                        callback(false, errString.toString())
                    }

                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        callback(true, context.getString(R.string.authenticate_successfully))
                    }
                })
    }
}
