/*
 * Robolectric tests of FirstActivity's launch path, with the main looper's clock advanced by hand
 * through idle. privacyDialog advances 1100 ms and expects a PrivacyDialog to be showing by then.
 * Agreeing is stored in AppPrefs and decides what a later launch does: it starts MainActivity and
 * adds no dialog.
 */
package com.lemon.author

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import app.prefs.AppPrefs
import com.lemon.author.activity.FirstActivity
import com.lemon.author.activity.GuideActivity
import com.lemon.author.activity.MainActivity
import com.lemon.author.activity.WebViewActivity
import com.lemon.author.dialog.PrivacyDialog
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The first run asks for consent after one second; agree opens the guide, disagree closes, later runs open the main screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartConsentTest {

    private fun launch(): FirstActivity = Robolectric.buildActivity(FirstActivity::class.java).setup().get()

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun privacyDialog(): PrivacyDialog {
        // 1100 ms passes the one-second delay with margin. The cast fails if some other dialog is
        // the latest.
        idle(1100)
        val dialog = ShadowDialog.getLatestDialog() as PrivacyDialog
        assertTrue(dialog.isShowing)
        return dialog
    }

    @Test
    fun firstRunAgreeOpensGuideAndLaterRunOpensMain() {
        val first = launch()
        idle(900)
        // At 900 ms, before the delay has run out, no dialog exists yet.
        assertNull(ShadowDialog.getLatestDialog())
        val dialog = privacyDialog()
        TestSupport.screenshot(dialog.window!!.decorView, File("/tmp/privacy.png"))
        dialog.binding.tvAgree.performClick()
        assertTrue(AppPrefs.isAgreed)
        assertEquals(GuideActivity::class.java.name, shadowOf(first).nextStartedActivity.component?.className)
        assertTrue(first.isFinishing)

        val later = launch()
        idle(1100)
        // Still one: the later launch shows no dialog of its own, and only the first run's dialog
        // is in the list.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        assertEquals(MainActivity::class.java.name, shadowOf(later).nextStartedActivity.component?.className)
        assertTrue(later.isFinishing)
    }

    @Test
    fun policyLinksOpenWebViewAndDisagreeClosesWithoutSaving() {
        val first = launch()
        val dialog = privacyDialog()
        val text = dialog.binding.tvText.text as Spanned
        // Each clickable span is clicked in turn and must start WebViewActivity. The URLs are kept
        // in span order, so urls[0] is the first link.
        val urls = text.getSpans(0, text.length, ClickableSpan::class.java).map {
            it.onClick(dialog.binding.tvText)
            val intent = shadowOf(first).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, intent.component?.className)
            intent.getStringExtra(WebViewActivity.EXTRA_URL)
        }
        // At least three distinct non-blank URLs among the spans' targets.
        assertEquals(3, urls.filter { !it.isNullOrBlank() }.toSet().size)
        val page = Robolectric.buildActivity(WebViewActivity::class.java,
            WebViewActivity.createIntent(first, urls[0]!!, "用户协议")).setup().get()
        TestSupport.screenshot(TestSupport.activityRoot(page), File("/tmp/webview.png"))
        assertTrue(TestSupport.texts(TestSupport.activityRoot(page)).contains("用户协议"))

        // Disagree finishes the activity without starting anything and leaves isAgreed false, so
        // the next launch asks again.
        dialog.binding.tvDisagree.performClick()
        assertTrue(first.isFinishing)
        assertNull(shadowOf(first).nextStartedActivity)
        assertFalse(AppPrefs.isAgreed)
    }
}
