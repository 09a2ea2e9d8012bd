/*
 * Checks the lock password with the server and posts onSuccess and then onFinish through
 * runOnMain; onFinish follows whether the check succeeded or failed.
 */
package com.lemon.author.vm

import com.blankj.utilcode.util.ToastUtils

suspend fun verifyLockPasswordTask(
    dataCallback: BaseViewModel.DataCallback<Boolean>,
    model: AccountViewModel,
    lockPassword: String,
) {
    try {
        // A wrong password comes back as an ApiException and goes to onError.
        val data = model.repository.verifyAppPassword(lockPassword).data
        model.runOnMain {
            dataCallback.onSuccess(data)
        }
    } catch (e: Throwable) {
        ToastUtils.showShort(e.message ?: "")
        // Unlike onSuccess, onError is called directly on the coroutine's own thread, not through
        // runOnMain.
        dataCallback.onError(e.message ?: "")
        e.printStackTrace()
    }
    model.runOnMain { dataCallback.onFinish() }
}
