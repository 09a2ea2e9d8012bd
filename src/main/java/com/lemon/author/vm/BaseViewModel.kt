/*
 * Gives subclasses one shared AccountApi handle, a three-step callback contract for async results,
 * and a helper that runs UI work on the main dispatcher inside the view model's own coroutine
 * scope.
 */
package com.lemon.author.vm

import app.api.AccountApi
import base.ScopedViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseViewModel : ScopedViewModel() {
    @JvmField val repository: AccountApi = AccountApi.instance

    fun getRepository(): AccountApi { return repository }


    /**
     * 数据回调接口，用于从异步操作中返回结果或错误信息
     *
     * @param T 回调数据的类型
     */
    interface DataCallback<T> {
        fun onSuccess(data: T)   // 操作成功时回调，传入结果数据
        fun onError(message: String)    // 操作失败时回调，传入错误信息
        fun onFinish()   // 操作完成时回调（最终一定会调用）
    }


    fun runOnMain(block: () -> Unit) {
        // 在协程作用域中启动，再切换到主线程执行
        scope().launch {
            // Runs later inside the launched coroutine, so runOnMain returns before block has
            // executed.
            withContext(Dispatchers.Main) {
                block()  // 在主线程执行任务
            }
        }
    }

}
