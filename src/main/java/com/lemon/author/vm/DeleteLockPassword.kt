/*
 * Removes the app lock password using the given code. Success and onFinish are posted through
 * model.runOnMain, while a failure calls onSuccess(false) and then onError directly.
 */
package com.lemon.author.vm

import com.blankj.utilcode.util.ToastUtils

suspend fun deleteLockPassword(
    model: AccountViewModel,
    dataCallback: BaseViewModel.DataCallback<Boolean>,
    code: String,
) {
    try {
        model.getRepository().deleteAppPassword(code)
        model.runOnMain {
            dataCallback.onSuccess(true)
        }
    } catch (e: Throwable) {
        ToastUtils.showShort(e.message ?: "")
        dataCallback.onSuccess(false)
        dataCallback.onError(e.message ?: "")
        e.printStackTrace()
    }
    model.runOnMain { dataCallback.onFinish() }
}
