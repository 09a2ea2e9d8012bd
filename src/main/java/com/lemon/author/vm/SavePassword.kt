package com.lemon.author.vm

import android.net.Uri
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.lemon.author.bean.Password

suspend fun savePasswordTask(
    dataCallback: BaseViewModel.DataCallback<Boolean>,
    uri: Uri?,
    password: Password,
    model: AccountViewModel,
) {
    try {
        // A picked picture is uploaded first and its URL saved as the password's image.
        val item = if (uri != null) {
            password.copy(imageUrl = model.repository.uploadImage(UriUtils.uri2File(uri)).data)
        } else {
            password
        }
        // A password that has an id exists on the server and is updated; one without is created.
        val data = if (item.id.isNullOrEmpty()) {
            model.repository.createPassword(item).data
        } else {
            model.repository.updatePassword(item).data
        }
        model.runOnMain {
            dataCallback.onSuccess(data)
        }
    } catch (e: Throwable) {
        ToastUtils.showShort(e.message ?: "")
        dataCallback.onError(e.message ?: "")
        e.printStackTrace()
    }
    model.runOnMain { dataCallback.onFinish() }
}
