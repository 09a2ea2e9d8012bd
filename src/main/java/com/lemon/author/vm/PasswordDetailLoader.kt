/*
 * Fetches one Password by id on the calling coroutine and delivers it to the callback through
 * model.runOnMain. A failure shows a toast, calls onError directly and prints the stack trace,
 * with a null message replaced by an empty string.
 */
package com.lemon.author.vm

import com.blankj.utilcode.util.ToastUtils
import com.lemon.author.bean.Password

internal suspend fun loadPasswordDetail(
    model: AccountViewModel,
    id: String,
    dataCallback: BaseViewModel.DataCallback<Password?>,
) {
    try {
        val data: Password = model.repository.getPassword(id).data
        model.runOnMain(
            PasswordDetailSuccess(
                dataCallback = dataCallback,
                data = data
            )
        )
    } catch (e: Throwable) {
        ToastUtils.showShort(e.message ?: "")
        dataCallback.onError(e.message ?: "")
        e.printStackTrace()
    }
    // Runs on both the success and failure paths, queued after the success callback.
    model.runOnMain { dataCallback.onFinish() }
}
