/*
 * Three Robolectric tests with native graphics cover icons taken from the SVG files in the
 * system_ic assets folder. The first test drives the account detail screen, in edit mode, into
 * SysIcActivity. It checks the list and search against the asset names, returns the chosen asset
 * URI to the detail screen, saves it, and then decodes that URI through Glide into a real bitmap.
 * The second signs in to the loopback server from TestSupport and checks that saving such an
 * account replaces the asset URI with a server URL that serves the same bytes. The third reads
 * single pixels of SystemIconManager ring bitmaps.
 */
package com.lemon.author

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lemon.author.TestSupport.waitUntil
import com.lemon.author.activity.AccDetailActivity
import com.lemon.author.activity.SysIcActivity
import com.lemon.author.activity.dataCallback
import com.lemon.author.ext.accountStore
import com.lemon.author.ext.appViewModel
import com.lemon.author.glide.SvgBitmapLoader
import com.lemon.author.http.response.Account
import com.lemon.author.vm.AccountViewModel
import java.io.File
import java.net.URL
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The system icons shipped as SVG assets, picked for an account's icon. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SystemIconsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    @After
    fun tearDown() = TestSupport.closeActivities()

    /**
     * Runs the main looper's queued tasks, so list layout and the filtering started by setText are
     * done before any rows are read.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Reads only the rows laid out as children, so comparing against the full asset list holds
     * only while every row fits on screen.
     */
    private fun names(activity: Activity): List<String> {
        val rv = activity.findViewById<RecyclerView>(R.id.rv)
        idle()
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() }
    }

    @Test
    fun theListShowsTheAssetsSearchFiltersAndTheChosenOneBecomesTheIcon() {
        val account = appViewModel().addAccount(Account(secretKey = "JBFHX9CSUMMI2IFV", service = "GitHub", account = "dev"))
        val detail = TestSupport.open(AccDetailActivity::class.java,
            AccDetailActivity.createIntent(app, account).putExtra(AccDetailActivity.KEY_EDIT, true)).get()
        // Change icon: system icon, photo or camera.
        detail.findViewById<View>(R.id.tv_change_type).performClick()
        idle()
        val menu = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        menu.findViewById<RecyclerView>(R.id.rv).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Robolectric records the activity instead of starting it, so its intent is taken here and
        // opened by hand below.
        val started = shadowOf(detail).nextStartedActivityForResult

        val list = TestSupport.open(SysIcActivity::class.java, started.intent).get()
        // The expected order is the asset file names with .svg removed and sorted, so github.svg
        // becomes github.
        val assets = app.assets.list("system_ic")!!.map { it.removeSuffix(".svg") }.sorted()
        assertEquals(assets, names(list))
        val search = list.findViewById<EditText>(R.id.et_search)
        search.setText("g")
        assertEquals(assets.filter { "g" in it }, names(list))
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.iv_clear).visibility)
        // Upper case still finds github, so matching ignores case.
        search.setText("GIT")
        assertEquals(listOf("github"), names(list))
        TestSupport.screenshot(TestSupport.activityRoot(list), File("/tmp/icons-search.png"))
        list.findViewById<View>(R.id.iv_clear).performClick()
        assertEquals(assets, names(list))
        TestSupport.screenshot(TestSupport.activityRoot(list), File("/tmp/icons-list.png"))

        val rv = list.findViewById<RecyclerView>(R.id.rv)
        // After clearing, a child's index equals its position in the sorted list.
        rv.getChildAt(assets.indexOf("github")).performClick()
        assertTrue(list.isFinishing)
        val chosen = Uri.parse("file:///android_asset/system_ic/github.svg")
        assertEquals(chosen, shadowOf(list).resultIntent.data)

        // Hands the list's result back to the detail screen as the answer to the original request.
        shadowOf(detail).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(list).resultIntent)
        detail.findViewById<View>(R.id.tv_save).performClick()
        assertEquals(chosen, accountStore().getAll().single().iconUri)

        // The SVG decodes to a bitmap through the app's Glide loader (registered by MyGlideModule).
        val bitmap = Executors.newSingleThreadExecutor().submit<Bitmap> {
            // submit().get() blocks, and Glide does not allow that on the main thread, so the load
            // runs on a worker thread and is bounded to 10 s.
            Glide.with(app).asBitmap().load(SvgBitmapLoader.SvgModel(chosen)).submit().get(10, TimeUnit.SECONDS)
        }.get()
        assertEquals(Color.parseColor("#24292E"), bitmap.getPixel(bitmap.width / 2, bitmap.height / 2))
    }

    @Test
    fun signedInTheChosenIconIsUploadedWithTheAccount() {
        TestSupport.startServer()
        // A random code makes a new server user, because login reuses the user that has the same
        // code.
        TestSupport.signIn("wx-" + UUID.randomUUID())
        val vm = AccountViewModel()
        var saved: Account? = null
        var error: String? = null
        vm.saveAccount(Account(secretKey = "JBFHX9CSUMMI2IFV", service = "GitHub", account = "dev",
            iconUri = Uri.parse("file:///android_asset/system_ic/github.svg")), dataCallback(error = { error = it }) { saved = it })
        waitUntil { saved != null || error != null }
        assertEquals(null, error)
        val url = saved!!.iconUri.toString()
        assertTrue(url, url.startsWith("http://127.0.0.1:"))
        val served = Executors.newSingleThreadExecutor().submit<ByteArray> { URL(url).readBytes() }.get()
        assertArrayEquals(app.assets.open("system_ic/github.svg").readBytes(), served)
    }

    @Test
    fun theWidgetRingFillsOneSegmentPerStepInTheAlarmColourWhenAlarmed() {
        // Points on the ring of the 96 px icon: just right of 12 o'clock (first segment) and 9 o'clock (23rd).
        val top = 52 to 6
        val left = 6 to 48
        fun Bitmap.at(p: Pair<Int, Int>) = getPixel(p.first, p.second)
        val half = SystemIconManager.createRingIcon(15, false)!!
        // The "or 0xff000000" forces full alpha, because the filled pixel is compared as opaque.
        assertEquals(app.getColor(R.color.mainColor) or 0xff000000.toInt(), half.at(top))
        // 15 steps fill the segments only up to the 15th, so the 23rd stays unfilled and is drawn
        // faint, with alpha 40 to 60 of 255.
        assertTrue(Color.alpha(half.at(left)) in 40..60)
        // 30 steps reach the 23rd segment, which the alarmed icon draws in alarmColor.
        val alarm = SystemIconManager.createRingIcon(30, true)!!
        assertEquals(app.getColor(R.color.alarmColor) or 0xff000000.toInt(), alarm.at(left))
    }
}
