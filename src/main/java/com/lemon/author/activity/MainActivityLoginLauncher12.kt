package com.lemon.author.activity

/**
 * Same dismissal as MainActivityLoginLauncher11, but as a separate class.
 */
internal class MainActivityLoginLauncher12(
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        activity.loadingDialog.dismiss()
    }
}
