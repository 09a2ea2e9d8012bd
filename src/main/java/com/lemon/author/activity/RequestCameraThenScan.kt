/*
 * Asks for the camera permission group and, if the result reports everything granted, opens
 * QRScanActivity through the activity's scanLauncher. The callback forwards all four result values
 * to a companion helper, which looks only at the granted flag, so a denial does nothing.
 */
package com.lemon.author.activity

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils

internal class RequestCameraThenScan(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        PermissionUtils.permission(PermissionConstants.CAMERA)
            .callback { isAllGranted, permissionsGranted, permissionsDeniedForever, permissionsDenied ->
                launchScannerIfGranted(
                    activity,
                    isAllGranted,
                    permissionsGranted,
                    permissionsDeniedForever,
                    permissionsDenied
                )
            }
            .request()
    }

    private companion object {
        fun launchScannerIfGranted(
            activity: MainActivity,
            granted: Boolean,
            permissionsGranted: List<String>,
            permissionsDeniedForever: List<String>,
            permissionsDenied: List<String>
        ) {
            if (granted) {
                val intent = QRScanActivity.createIntent(activity)
                // scanLauncher is nullable; when it is null the scan is skipped even though
                // permission was granted.
                val qrScanLauncher: ActivityResultLauncher<Intent>? =
                    activity.scanLauncher
                qrScanLauncher?.launch(intent)
            }
        }
    }

}
