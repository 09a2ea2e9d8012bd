/*
 * Wraps a loaded Password and its callback as a no-argument function, so runOnMain can call
 * onSuccess later.
 */
package com.lemon.author.vm

import com.lemon.author.bean.Password

internal class PasswordDetailSuccess(
    private val dataCallback: BaseViewModel.DataCallback<Password?>,
    private val data: Password
) : () -> Unit {

    override fun invoke() {
        dataCallback.onSuccess(data)
    }

}
