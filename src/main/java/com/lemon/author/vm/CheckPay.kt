/*
 * Waits until a payment order's status becomes SUCCESS, then reloads the user's info and saves it
 * to the database and preferences. Any thrown error, cancellation included since Throwable is
 * caught, goes to onError and a toast; onFinish runs either way.
 */
package com.lemon.author.vm

import com.blankj.utilcode.util.ToastUtils
import com.lemon.author.ext.appOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.prefs.AppPrefs

suspend fun CoroutineScope.checkPay(
    model: AccountViewModel,
    dataCallback: BaseViewModel.DataCallback<Boolean>,
    orderNo: String,
) {
    try {
        var data = model.getRepository().getPayStatus(orderNo)
        // Poll the order until it reports a successful payment
        while (data.data.orderStatus != "SUCCESS") {
            // Re-polls every 500 ms with no attempt cap; only a throwing request or cancellation
            // ends the wait.
            delay(500)
            data = model.getRepository().getPayStatus(orderNo)
        }
        val info = model.getRepository().getUserInfo().data
        appOf(this).database().saveUser(info)
        AppPrefs.saveUserInfo(info)
        dataCallback.onSuccess(true)
    } catch (e: Throwable) {
        dataCallback.onError(e.message ?: "")
        ToastUtils.showShort(e.message ?: "")
    }
    dataCallback.onFinish()
}
