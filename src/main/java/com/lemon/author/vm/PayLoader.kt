/*
 * Unlike the password loaders, this calls every callback directly on the coroutine's context
 * rather than through runOnMain. It reports onError and then toasts on any failure, and always
 * calls onFinish last.
 */
package com.lemon.author.vm

import com.blankj.utilcode.util.ToastUtils
import com.lemon.author.ext.appComponent
import com.lemon.author.http.response.OrderInfo
import com.lemon.author.http.response.UserInfo
import app.prefs.AppPrefs
import kotlinx.coroutines.CoroutineScope

// Creates the order, then refreshes the stored user info before reporting the order.
internal suspend fun pay(
    scope: CoroutineScope,
    model: AccountViewModel,
    productId: String,
    tradeMethod: String,
    dataCallback: BaseViewModel.DataCallback<OrderInfo?>,
) {
    try {
        // A null or differently typed response fails this cast and goes to onError.
        val data: OrderInfo = model.repository.createOrder(productId, tradeMethod).data as OrderInfo
        // If this request fails, onError is reported even though the order above was already
        // created.
        val user = model.repository.getUserInfo().data as UserInfo
        scope.appComponent().database().saveUser(user)
        AppPrefs.saveUserInfo(user)
        dataCallback.onSuccess(data)
    } catch (e: Throwable) {
        dataCallback.onError(e.message ?: "")
        ToastUtils.showShort(e.message ?: "")
    }
    dataCallback.onFinish()
}
