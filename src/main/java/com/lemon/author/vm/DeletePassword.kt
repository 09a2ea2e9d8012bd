package com.lemon.author.vm

import com.blankj.utilcode.util.ToastUtils

suspend fun deletePassword(
    model: AccountViewModel,
    dataCallback: BaseViewModel.DataCallback<Boolean>,
    id: String,
) {
    try {
        model.getRepository().deletePassword(id)
        // Success is posted through runOnMain, and onFinish after it; the failure callbacks below
        // are not.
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
