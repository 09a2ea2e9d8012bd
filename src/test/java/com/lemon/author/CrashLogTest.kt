/*
 * Checks that the APP's uncaught-exception handler writes one timestamped entry to the log file
 * through LogManager and passes the exception on to the handler installed before it. Sharing shows
 * a toast when no app takes ACTION_SEND, and otherwise starts a chooser whose content URI serves
 * the log's exact text. A second test fills the file to MAX_LOG_SIZE and expects the next write to
 * start a new file.
 */
package com.lemon.author

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** APP's uncaught-exception handler writes log.log; LogManager reads, clears and shares it. */
@RunWith(RobolectricTestRunner::class)
class CrashLogTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun noLog() {
        LogManager.clearLog()
    }

    @Test
    fun uncaughtExceptionIsLoggedHandedOnSharedAndCleared() {
        // Started over a recording handler in place of the system's, which would end the process.
        val handedOn = mutableListOf<Throwable>()
        // Installed before onCreate so APP's handler wraps this recorder as the handler to pass
        // exceptions on to, instead of the system one.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> handedOn += e }
        app.onCreate()
        val boom = IllegalStateException("boom 42")
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), boom)
        val log = LogManager.readLog()
        // The entry is a yyyy-MM-dd HH:mm:ss stamp, then the message between the separators; the
        // exception class name and stack trace do not appear.
        assertTrue(log, Regex("^\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d: \n boom 42 \n\n$").matches(log))
        assertEquals(listOf(boom), handedOn)

        LogManager.shareLog(app)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("share error", TestSupport.toastText())

        // Registers a receiver for ACTION_SEND with octet-stream, so the second share resolves and
        // starts a chooser.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("application/octet-stream"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.mail"; name = "Send" } })
        LogManager.shareLog(app)
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The read grant is needed for the receiving app to open the content URI.
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals(log, app.contentResolver.openInputStream(uri)!!.reader().readText())

        LogManager.clearLog()
        assertFalse(LogManager.logFile.exists())
        assertEquals("", LogManager.readLog())
    }

    @Test
    fun fullLogStartsAfreshBeforeTheNextEntry() {
        LogManager.writeLog("first")
        LogManager.writeLog("second")
        assertTrue(LogManager.readLog().contains("first") && LogManager.readLog().contains("second"))
        // Filling the file to exactly MAX_LOG_SIZE makes the next write start afresh, so the
        // filler text must disappear.
        LogManager.logFile.writeText("x".repeat(LogManager.MAX_LOG_SIZE))
        LogManager.writeLog("after cap")
        assertFalse(LogManager.readLog().contains("x"))
        assertTrue(LogManager.readLog().contains("after cap"))
    }
}
