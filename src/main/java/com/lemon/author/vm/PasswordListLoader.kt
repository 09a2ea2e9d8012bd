/*
 * Loads passwords grouped into a map for an optional type and name filter, then hands the map to
 * the callback via runOnMain. Errors take the same toast, onError and stack-trace path as the
 * detail loader.
 */
package com.lemon.author.vm

import com.blankj.utilcode.util.ToastUtils
import com.lemon.author.bean.Password

internal suspend fun loadPasswordList(
    model: AccountViewModel,
    type: String?,
    name: String?,
    dataCallback: BaseViewModel.DataCallback<Map<String, List<Password>>?>,
) {
    try {
        // Both filters are passed on unchanged, so either may be null.
        val data: Map<String, List<Password>> =
            model.repository.listPasswordsByCategory(type, name).data
        model.runOnMain(
            PasswordListSuccess(
                dataCallback = dataCallback,
                data = data,
            )
        )
    } catch (e: Throwable) {
        ToastUtils.showShort(e.message ?: "")
        dataCallback.onError(e.message ?: "")
        e.printStackTrace()
    }
    // Runs on both the success and failure paths, queued after the success callback.
    model.runOnMain { dataCallback.onFinish() }
}
