/*
 * Decodes a QR code from a picked image on the IO dispatcher, passes the result to handleData on
 * the main thread, then dismisses loadingDialog.
 */
package com.lemon.author.activity

import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ImageUtils
import decoder.CodeDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainActivity.decodePickedPhoto(uri: Uri) {
    withContext(Dispatchers.IO) {
        // The stream stays open until handleData returns, because the switch to the main thread
        // happens inside use.
        contentResolver.openInputStream(uri).use { inputStream ->
            // 解码二维码
            val qrCodeContent = CodeDecoder.decode(
                ImageUtils.getBitmap(inputStream)
            )

            val intent = Intent()
                .putExtra(com.king.camera.scan.CameraScan.SCAN_RESULT, qrCodeContent)
                .putExtra("KEY_ADD_TYPE", "选择照片")


            withContext(Dispatchers.Main) {
                this@decodePickedPhoto.handleData(intent)
            }
        }
    }
    // Runs only after the whole IO block, so the dialog closes once handleData has finished.
    withContext(Dispatchers.Main) { loadingDialog.dismiss() }
}
