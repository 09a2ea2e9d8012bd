package com.lemon.author

import android.os.Looper
import com.lemon.author.activity.FirstActivity
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The start command (README): the host's part only. Starts the server stand-in, boots APP, launches FirstActivity,
 * lets its one-second delay pass, then writes a screenshot and the visible texts of the screen that results.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {
    @Test
    fun start() {
        TestSupport.startServer()
        val activity = Robolectric.buildActivity(FirstActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        val started = shadowOf(activity).nextStartedActivity
        val root = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
            ?: started?.let {
                @Suppress("UNCHECKED_CAST")
                val clazz = Class.forName(it.component!!.className) as Class<android.app.Activity>
                TestSupport.activityRoot(Robolectric.buildActivity(clazz, it).setup().get())
            }
            ?: TestSupport.activityRoot(activity)
        val png = File("target/screen.png").absoluteFile
        TestSupport.screenshot(root, png)
        File("target/screen.txt").writeText(TestSupport.texts(root).joinToString("\n") + "\n")
        println("screenshot: $png")
        println("texts: ${File("target/screen.txt").absoluteFile}")
    }
}
