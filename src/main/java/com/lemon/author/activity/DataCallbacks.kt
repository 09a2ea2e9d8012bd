package com.lemon.author.activity

import com.lemon.author.vm.BaseViewModel

/**
 * A DataCallback built from lambdas. The view-model tasks already toast their errors, so error
 * and finish default to doing nothing.
 */
fun <T> dataCallback(
    error: (String) -> Unit = {},
    finish: () -> Unit = {},
    success: (T) -> Unit,
): BaseViewModel.DataCallback<T> = object : BaseViewModel.DataCallback<T> {
    override fun onSuccess(data: T) = success(data)
    override fun onError(message: String) = error(message)
    override fun onFinish() = finish()
}
