package com.lemon.author.activity

/**
 * Same dismissal as DismissLoadingOnSaveFinish, but as a separate class.
 */
internal class DismissLoadingOnLoginReturn(
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        activity.loadingDialog.dismiss()
    }
}
