/*
 * Keeps a single text log file in the app cache directory, and every method works on that same
 * lazily resolved file. writeLog is synchronized, so concurrent writers cannot interleave the size
 * check, rotation and append. readLog, clearLog and shareLog read, delete or share the file as it
 * stands.
 */
package com.lemon.author

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import java.io.File

object LogManager {
    const val MAX_LOG_SIZE = 5 * 1024 * 1024 // 5MB
    const val LOG_FILE_NAME = "log.log"
    val logFile by lazy {
        File(Utils.getApp().cacheDir, LOG_FILE_NAME)
    }

    fun readLog(): String {
        // readFile2String gives null for a missing or unreadable file, which becomes an empty
        // string.
        return FileIOUtils.readFile2String(logFile) ?: ""
    }

    fun clearLog() {
        FileUtils.delete(logFile)
    }

    fun shareLog(context: Context) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "application/octet-stream"
            putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(logFile))
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val chooser = Intent.createChooser(intent, "Share Log File").apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // Checks the inner ACTION_SEND intent rather than the chooser; when no app accepts it, a
        // toast is shown instead.
        if (intent.resolveActivity(context.packageManager)!= null) {
            context.startActivity(chooser)
        }else{
            ToastUtils.showShort("share error")
        }
    }

    @Synchronized
    fun writeLog(log: String) {
        try {
            val date = TimeUtils.getNowString()
            val text = "$date: \n $log \n\n"
            FileUtils.createOrExistsFile(logFile)
            // The size is checked before appending. A file at 5,242,880 bytes is recreated empty,
            // then gets the new entry. The file can therefore pass MAX_LOG_SIZE by at most one
            // entry.
            if (logFile.length() >= MAX_LOG_SIZE) {
                FileUtils.createFileByDeleteOldFile(logFile)
            }
            FileIOUtils.writeFileFromString(logFile, text, true)
        } catch (e: Throwable) {
            // write failures are ignored
        }
    }
}
