/*
 * Robolectric tests with native graphics cover the single and three-account widgets, run against
 * the loopback server from TestSupport. setUp signs in a fresh subscribed user, saves four
 * accounts built from the raw keys, and installs both providers with SearchAccActivity as their
 * configure screen; place then binds a widget id and opens that screen for it. Expected codes are
 * computed with TestSupport.totp from the same raw keys and compared with the texts the widget
 * views show after redraw. HostAppWidgetManager shadows partial updates, so live code redraws
 * reach the host's views. The other tests cover an account added for a widget whose provider has
 * not run, reopening a widget's selection, restoring under a new id, and deletion.
 */
package com.lemon.author

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.lemon.author.TestSupport.base32
import com.lemon.author.TestSupport.texts
import com.lemon.author.TestSupport.totp
import com.lemon.author.activity.SearchAccActivity
import com.lemon.author.ext.appViewModel
import com.lemon.author.http.response.Account
import com.lemon.author.receiver.WidgetMoreProvider
import com.lemon.author.receiver.WidgetSingleProvider
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager

/** Single and three-account home-screen widgets, configured through SearchAccActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [WidgetsTest.HostAppWidgetManager::class])
class WidgetsTest {

    @After
    fun close() = TestSupport.closeActivities()

    /** Robolectric's widget host drops partial updates; a real host applies them onto the views it shows. */
    @Implements(AppWidgetManager::class)
    class HostAppWidgetManager : ShadowAppWidgetManager() {
        @Implementation
        protected fun partiallyUpdateAppWidget(appWidgetId: Int, views: RemoteViews) {
            // A failed view lookup or a null view drops the update; otherwise reapply applies the
            // partial actions to the view already shown instead of inflating a new one.
            runCatching { getViewFor(appWidgetId) }.getOrNull()
                ?.let { views.reapply(RuntimeEnvironment.getApplication(), it) }
        }
    }

    private val context get() = RuntimeEnvironment.getApplication()
    private val host get() = shadowOf(AppWidgetManager.getInstance(context))
    /**
     * These are raw key bytes: their base32 becomes each saved secret, and the same bytes feed
     * totp for the expected codes, with index i paired with services[i].
     */
    private val keys = listOf("github-key", "google-key", "slack-key", "amazon-key").map { it.toByteArray() }
    private val services = listOf("GitHub", "Google", "Slack", "Amazon")

    /** Lets the one-second widget redraw run. */
    private fun redraw() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
    private fun rows(activity: Activity) = activity.findViewById<RecyclerView>(R.id.rv).let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it) }
    }
    private fun tap(activity: Activity, service: String) {
        rows(activity).first { it.findViewById<TextView>(R.id.tv_service).text == service }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
    /**
     * Splits a code at its middle, so 123456 becomes "123 456", which is the form assertShows
     * looks for in the widget.
     */
    private fun halves(code: String) = code.chunked(code.length / 2).joinToString(" ")

    /** Signed in with four accounts on the server (SHA1, 6 digits, 30 s); both widget kinds installed. */
    private fun setUp() {
        val server = TestSupport.startServer()
        // nanoTime gives a new code on each run, so the server creates a new user.
        val wx = "widgets-${System.nanoTime()}"
        TestSupport.signIn(wx)
        // AuthServer lets a user who is not subscribed keep only one secret, so saving four needs
        // SUBSCRIBED.
        TestSupport.setSubscribeStatus(server, wx, "SUBSCRIBED")
        TestSupport.saveOnServer(*keys.indices.map {
            Account(secretKey = base32(keys[it]), service = services[it], account = "${services[it].lowercase()}@example.com")
        }.toTypedArray())
        for ((provider, layout) in listOf(WidgetSingleProvider::class.java to R.layout.widget_single,
                WidgetMoreProvider::class.java to R.layout.widget_more)) {
            host.addInstalledProvider(AppWidgetProviderInfo().apply {
                this.provider = ComponentName(context, provider)
                initialLayout = layout
                configure = ComponentName(context, SearchAccActivity::class.java)
            })
        }
    }

    /** The host places a widget and opens its configuration screen with the widget id. */
    private fun place(id: Int, provider: Class<*>): SearchAccActivity {
        host.bindAppWidgetId(id, ComponentName(context, provider))
        val activity = TestSupport.open(SearchAccActivity::class.java,
            Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).get()
        // The rows may arrive later from the network, so the looper is idled until all four are
        // listed.
        TestSupport.waitUntil { shadowOf(Looper.getMainLooper()).idle(); rows(activity).size == 4 }
        return activity
    }

    private fun assertShows(view: View, slot: Int) {
        val before = System.currentTimeMillis()
        val shown = texts(view)
        val after = System.currentTimeMillis()
        assertTrue("$shown", services[slot] in shown && "${services[slot].lowercase()}@example.com" in shown)
        // Codes taken just before and just after reading are both accepted: if a 30 s step
        // boundary falls between them, with before in step N and after in step N+1, either one may
        // be the code shown.
        assertTrue("$shown", shown.any { it == halves(totp(keys[slot], "HmacSHA1", 6, 30, before)) ||
                it == halves(totp(keys[slot], "HmacSHA1", 6, 30, after)) })
    }

    @Test
    fun singleAndMultiWidgetsBoundThroughSearchShowLiveCodes() {
        setUp()

        // Single: a tap binds that account, the screen returns RESULT_OK for the widget.
        val single = place(1, WidgetSingleProvider::class.java)
        assertEquals(View.GONE, single.findViewById<View>(R.id.tv_cancel).visibility)
        tap(single, "Google")
        assertTrue(single.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(single).resultCode)
        // The result carries the widget id, 1 here, back to the host.
        assertEquals(1, shadowOf(single).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        redraw()
        // Slot 1 is Google, the account that was tapped.
        assertShows(host.getViewFor(1), 1)
        // The icon is the bitmap cached when the list loaded it; the ring is drawn for the seconds left.
        assertTrue(host.getViewFor(1).findViewById<ImageView>(R.id.widget_iv).drawable != null)
        assertTrue(host.getViewFor(1).findViewById<ImageView>(R.id.widget_iv_ring).drawable != null)

        // Multi: edit mode, at most three chosen, confirm binds them.
        val multi = place(2, WidgetMoreProvider::class.java)
        assertEquals(context.getString(R.string.confirm), multi.findViewById<TextView>(R.id.tv_cancel).text)
        listOf("GitHub", "Slack", "Amazon", "Google").forEach { tap(multi, it) }
        // The fourth tap, on Google, is ignored because three are already chosen; the rows list
        // GitHub, Google, Slack and Amazon, which gives true, false, true, true.
        assertEquals(listOf(true, false, true, true), rows(multi).map { it.findViewById<View>(R.id.sw).isSelected })
        multi.findViewById<View>(R.id.tv_cancel).performClick()
        assertTrue(multi.isFinishing)
        redraw()
        val view = host.getViewFor(2)
        // Slots 0, 2 and 3 are GitHub, Slack and Amazon.
        listOf(0, 2, 3).forEach { assertShows(view, it) }
        // The single widget still shows its own account, redrawn.
        assertShows(host.getViewFor(1), 1)
        TestSupport.screenshot(view.rootView, File("/tmp/widgets-multi.png"))
    }

    @Test
    fun accountForAWidgetNotYetLoadedIsListedWithoutIt() {
        host.addInstalledProvider(AppWidgetProviderInfo().apply {
            provider = ComponentName(context, WidgetSingleProvider::class.java)
            initialLayout = R.layout.widget_single
        })
        // Placed, but its provider has not run: a free slot is counted, and no widget holds it.
        host.bindAppWidgetId(3, ComponentName(context, WidgetSingleProvider::class.java))
        val account = appViewModel().addAccount(Account(secretKey = base32(keys[0]), service = "GitHub", widgetEnable = true))
        assertTrue(appViewModel().accounts.value!!.any { it.secretId == account.secretId })
        // widgetEnable was true in the request, but the stored account has it cleared even though
        // it is listed.
        assertFalse(account.widgetEnable)
    }

    @Test
    fun widgetTapReopensItsSelectionRestoreMovesAndRemovalFreesItsAccounts() {
        setUp()
        val multi = place(2, WidgetMoreProvider::class.java)
        listOf("GitHub", "Slack").forEach { tap(multi, it) }
        multi.findViewById<View>(R.id.tv_cancel).performClick()
        redraw()

        // A tap on the widget opens the search screen for it, in edit mode with its accounts selected.
        host.getViewFor(2).findViewById<View>(R.id.widget_root).performClick()
        // Robolectric records the widget's click intent on the application instead of running it,
        // so the intent is taken here and opened by hand.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SearchAccActivity::class.java.name, intent.component?.className)
        val again = TestSupport.open(SearchAccActivity::class.java, intent).get()
        TestSupport.waitUntil { shadowOf(Looper.getMainLooper()).idle(); rows(again).size == 4 }
        // GitHub and Slack, rows 0 and 2, come back selected.
        assertEquals(listOf(true, false, true, false), rows(again).map { it.findViewById<View>(R.id.sw).isSelected })

        // The host restores the widget under a new id: its accounts follow.
        WidgetMoreProvider().onReceive(context, Intent(AppWidgetManager.ACTION_APPWIDGET_RESTORED)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_OLD_IDS, intArrayOf(2))
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(5)))
        val moved = appViewModel().accountsForWidget(5).toList()
        assertEquals(listOf("GitHub", "Slack"), moved.map { it.service })
        assertTrue(moved.all { it.widgetId == 5 } && appViewModel().accountsForWidget(2).isEmpty())

        // Removing the widget frees them.
        WidgetMoreProvider().onReceive(context, Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 5))
        assertTrue(appViewModel().accountsForWidget(5).isEmpty())
        // moved was taken before the deletion, so widgetId 0 here shows that deletion changes
        // those same account objects.
        assertTrue(moved.all { it.widgetId == 0 && !it.widgetEnable })
    }
}
