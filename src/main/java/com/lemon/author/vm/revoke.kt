/*
 * Revokes the login through the repository and reports true or the error to the callback, calling
 * onFinish in either case.
 */
package com.lemon.author.vm

import com.blankj.utilcode.util.ToastUtils
import com.lemon.author.ext.app
import kotlinx.coroutines.CoroutineScope

suspend fun AccountViewModel.revoke(scope:CoroutineScope,dataCallback: BaseViewModel.DataCallback<Boolean>){
    kotlin.runCatching {
        repository.revokeLogin()
        dataCallback.onSuccess(true)
        // The app's account state is cleared only when revokeLogin returns without throwing.
        scope.app().accountState().update(null)
    }.onFailure {
        ToastUtils.showShort(it.message ?: "")
        dataCallback.onError(it.message ?: "")
        it.printStackTrace()
    }
    dataCallback.onFinish()
}
