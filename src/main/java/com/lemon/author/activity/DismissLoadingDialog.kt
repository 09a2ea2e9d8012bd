/*
 * Callable object that dismisses the given activity's loadingDialog when invoked.
 */
package com.lemon.author.activity

internal class DismissLoadingDialog(
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        activity.loadingDialog.dismiss()
    }
}
