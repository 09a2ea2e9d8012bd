/*
 * Fetches the product list from the repository, passes its data or the error message to the
 * callback, then calls onFinish in either case.
 */
package com.lemon.author.vm

import com.blankj.utilcode.util.ToastUtils
import com.lemon.author.http.response.Product

suspend fun AccountViewModel.queryProductList(dataCallback: BaseViewModel.DataCallback<List<Product>?>){
    kotlin.runCatching {
        val result = repository.getProducts()
        dataCallback.onSuccess(result.data)
    }.onFailure {
        // A null error message becomes an empty string for both the callback and the toast.
        dataCallback.onError(it.message ?: "")
        ToastUtils.showShort(it.message ?: "")
    }
    dataCallback.onFinish()
}
