package com.lemon.author

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.http.ApiClient
import app.http.ApiConfig
import java.io.File
import org.robolectric.Shadows.shadowOf
import server.AuthServer

/** Test helpers: the server stand-in on loopback, waiting on the main looper, screenshots. */
object TestSupport {
    private var server: AuthServer? = null

    /** Starts the server stand-in once (any free port) and points the app's ApiClient at it. */
    fun startServer(): AuthServer {
        val s = server ?: AuthServer.start(0).also { server = it }
        System.setProperty("author.api.url", "http://127.0.0.1:${s.port()}/")
        ApiClient.initialize(ApiConfig.DEFAULT)
        return s
    }

    /** Runs the main looper until [done] holds, for network answers that come back on Main. */
    fun waitUntil(timeoutMs: Long = 10000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Lays the window out at 1080x1920 and writes it as PNG. */
    fun screenshot(root: View, file: File) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    fun activityRoot(activity: Activity): View = activity.window.decorView
}
