/*
 * Wraps a camera permission request so the stored action runs only after the grant.
 */
package com.lemon.author.activity

import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils

/**
 * 相机权限请求封装：权限获准后执行 [action]。
 */
internal class CameraPermissionRequest(
    private val action: () -> Unit
) {
    /**
     * On denial the callback does nothing, so the action is skipped.
     */
    operator fun invoke() {
        PermissionUtils.permission(PermissionConstants.CAMERA)
            .callback { granted, _, _, _ ->
                if (granted) action()
            }
            .request()
    }
}
