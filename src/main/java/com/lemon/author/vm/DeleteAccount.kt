/*
 * Deletes an account by its secretId, optionally permanently, reloads the account list and returns
 * the deleted account through onSuccess. Failures go to onError and a toast; onFinish follows
 * either way.
 */
package com.lemon.author.vm

import com.blankj.utilcode.util.ToastUtils
import com.lemon.author.http.response.Account

suspend fun deleteAccount(
    model: AccountViewModel,
    dataCallback: BaseViewModel.DataCallback<Account?>,
    account: Account,
    permanentlyDelete: Boolean,
) {
    try {
        model.getRepository().deleteAccount(account.secretId, permanentlyDelete)
        model.queryAllAccount()
        dataCallback.onSuccess(account)
    } catch (e: Throwable) {
        dataCallback.onError(e.message ?: "")
        ToastUtils.showShort(e.message ?: "")
    }
    dataCallback.onFinish()
}
