/*
 * Requests the image-reading permission that fits the running platform level and reports the
 * result once as a boolean.
 */
package com.lemon.author.ext

import android.Manifest
import android.os.Build
import com.blankj.utilcode.util.PermissionUtils

fun PermissionUtils.requestImagePermission(callback: (Boolean) -> Unit) {
    // At TIRAMISU and above, media access uses READ_MEDIA_IMAGES instead of READ_EXTERNAL_STORAGE.
    val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        Manifest.permission.READ_MEDIA_IMAGES
    } else {
        Manifest.permission.READ_EXTERNAL_STORAGE
    }

    PermissionUtils.permission(permission).callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                callback.invoke(true)
            }

            override fun onDenied() {
                callback.invoke(false)
            }
        }).request()
}
