/*
 * Returns a lambda that reports true to the callback each time it runs.
 */
package com.lemon.author.vm

fun AccountViewModel.saveLockPasswordCallback(dataCallback: BaseViewModel.DataCallback<Boolean>): () -> Unit {
    return { dataCallback.onSuccess(true) }
}
