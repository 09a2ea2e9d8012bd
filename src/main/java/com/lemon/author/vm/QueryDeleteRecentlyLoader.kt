package com.lemon.author.vm

import com.blankj.utilcode.util.ToastUtils
import com.lemon.author.http.response.Account

internal suspend fun queryDeleteRecently(
    model: AccountViewModel,
    dataCallback: BaseViewModel.DataCallback<List<Account>?>,
) {
    try {
        // A null result reaches onSuccess as null instead of going to onError.
        val data = model.repository.listDeletedAccounts().data
        dataCallback.onSuccess(data)
    } catch (e: Throwable) {
        dataCallback.onError(e.message ?: "")
        ToastUtils.showShort(e.message ?: "")
    }
    dataCallback.onFinish()
}
