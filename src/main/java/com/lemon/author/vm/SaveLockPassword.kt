package com.lemon.author.vm

import com.blankj.utilcode.util.ToastUtils

suspend fun saveLockPasswordTask(
    dataCallback: BaseViewModel.DataCallback<Boolean>,
    model: AccountViewModel,
    oldCode: String?,
    lockPassword: String,
) {
    try {
        // oldCode proves the caller when a lock password is already set; it is null for a first one.
        model.repository.saveAppPassword(oldCode, lockPassword)
        model.runOnMain(model.saveLockPasswordCallback(dataCallback))
    } catch (e: Throwable) {
        ToastUtils.showShort(e.message ?: "")
        dataCallback.onError(e.message ?: "")
        e.printStackTrace()
    }
    model.runOnMain { dataCallback.onFinish() }
}
