/*
 * Holds the grouped password map with its callback so that invoking it on the main thread calls
 * onSuccess once with that map.
 */
package com.lemon.author.vm

import com.lemon.author.bean.Password

internal class PasswordListSuccess(
    private val dataCallback: BaseViewModel.DataCallback<Map<String, List<Password>>?>,
    private val data: Map<String, List<Password>>
) : () -> Unit {

    override fun invoke() {
        dataCallback.onSuccess(data)
    }

}
