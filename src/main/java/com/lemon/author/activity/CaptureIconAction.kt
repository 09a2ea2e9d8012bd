/*
 * Prepares an empty cache file, stores its URI on the activity, then launches a capture intent
 * targeting it.
 */
package com.lemon.author.activity

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.UriUtils
import java.io.File

/**
 * 拍照意图封装：在缓存目录准备图标文件，并通过 [PasswordEditActivity.cameraLauncher] 启动生成的意图。
 * 启动器为空时返回 null。
 */
internal class CaptureIconAction(
    private val activity: PasswordEditActivity
) {
    operator fun invoke(): Unit? {
        val file = File(activity.cacheDir, "icon_${System.currentTimeMillis()}.png")
        // Removes any old file with that name first.
        FileUtils.createFileByDeleteOldFile(file)
        activity.iconUri = UriUtils.file2Uri(file)
        val intent = IntentUtils.getCaptureIntent(activity.iconUri)
        // Returns null without launching when cameraLauncher is null.
        return activity.cameraLauncher?.launch(intent)
    }
}
