/*
 * Restores the account for secretId through the repository, reports true or the error message to
 * the callback, then calls onFinish.
 */
package com.lemon.author.vm

import com.blankj.utilcode.util.ToastUtils

suspend fun AccountViewModel.restore(dataCallback: BaseViewModel.DataCallback<Boolean>,secretId:String){
    kotlin.runCatching {
        repository.restoreAccount(secretId)
        dataCallback.onSuccess(true)
    }.onFailure {
        dataCallback.onError(it.message ?: "")
        ToastUtils.showShort(it.message ?: "")
    }
    dataCallback.onFinish()
}
