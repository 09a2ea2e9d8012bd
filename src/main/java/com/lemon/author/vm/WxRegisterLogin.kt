/*
 * Registers or logs in with an identity token, saves the returned token, then fetches the user
 * info and stores it in prefs and the local database. The result goes back through the callback,
 * and onFinish runs last on both success and failure.
 */
package com.lemon.author.vm

import com.blankj.utilcode.util.ToastUtils
import com.lemon.author.ext.database
import kotlinx.coroutines.CoroutineScope
import app.prefs.AppPrefs

suspend fun CoroutineScope.wxRegisterLogin(
    model: AccountViewModel,
    identityToken: String,
    dataCallback: BaseViewModel.DataCallback<String>
) {
    // Any throw inside this block, including one from onSuccess, is caught and turned into the
    // onError path.
    val error: Throwable? = try {
        // 获取 token（异步请求）
        val data = model.getRepository().registerLoginWx(identityToken).data
        AppPrefs.token = data

        // 获取用户信息（异步请求）
        val userInfo = model.getRepository().getUserInfo().data
        AppPrefs.saveUserInfo(userInfo)

        // 写入数据库
        database.userDao().insert(userInfo)

        // 回调成功
        dataCallback.onSuccess(data)
        null // 无错误
    } catch (e: Throwable) {
        e // 有错误就返回异常
    }

    // 统一处理错误和完成回调
    if (error != null) {
        // 如果有异常就回调错误
        dataCallback.onError(error.message ?: "")
        ToastUtils.showShort(error.message ?: "")
    }
    dataCallback.onFinish()
}
