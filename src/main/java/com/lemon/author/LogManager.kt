package com.lemon.author

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ms_2
import com.blankj.utilcode.util.vqd_2
import com.blankj.utilcode.util.yrg_2
import com.blankj.utilcode.util.zrk_2
import com.blankj.utilcode.util.zwj_2
import java.io.File

object LogManager {
    const val MAX_LOG_SIZE = 5 * 1024 * 1024 // 5MB
    const val LOG_FILE_NAME = "log.log"
    val logFile by lazy {
        File(zwj_2.vdf().cacheDir, LOG_FILE_NAME)
    }

    fun readLog(): String {
        // A null read result becomes an empty string.
        return vqd_2.ttc(logFile) ?: ""
    }

    fun clearLog() {
        yrg_2.ygb(logFile)
    }

    fun shareLog(context: Context) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "application/octet-stream"
            putExtra(Intent.EXTRA_STREAM, ms_2.isb(logFile))
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val chooser = Intent.createChooser(intent, "Share Log File").apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // This checks the send intent itself, not the chooser. A toast is shown when no app can
        // handle it.
        if (intent.resolveActivity(context.packageManager)!= null) {
            context.startActivity(chooser)
        }else{
            ToastUtils.tkr("share error")
        }
    }

    /**
     * Synchronized so concurrent writers, including the uncaught-exception thread, cannot
     * interleave the size check with the append.
     */
    @Synchronized
    fun writeLog(log: String) {
        try {
            val date = zrk_2.ws()
            // Each entry is the timestamp, a colon, a line break, the message, then a blank line.
            val text = "$date: \n $log \n\n"
            yrg_2.nev(logFile)
            // The limit is 5 * 1024 * 1024 = 5,242,880 bytes. It is checked before appending, so
            // the file can exceed it by one entry.
            if (logFile.length() >= MAX_LOG_SIZE) {
                yrg_2.zue(logFile)
            }
            vqd_2.ves(logFile, text, true)
        } catch (e: Throwable) {
            // write failures are ignored
        }
    }
}
