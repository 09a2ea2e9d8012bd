/*
 * Robolectric tests walk the settings tab and the help screens reached from it. Each click is
 * judged by the activity it starts, read back from the application's shadow by click and opens.
 * settings builds a new MainActivity on tab 3, and the RateDialog that comes up there is found
 * through ShadowDialog. The tests cover the row targets signed out and signed in, the contact mail
 * and its no-mail fallback, the FAQ's expanding answers and guide link, and the about screen's
 * documents. They also cover the rate dialog's branches by star count. setUp calls
 * TestSupport.startServer before every test.
 */
package com.lemon.author

import android.app.Dialog
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import com.blankj.utilcode.util.AppUtils
import com.lemon.author.TestSupport.waitUntil
import com.lemon.author.activity.AboutActivity
import com.lemon.author.activity.AddGuideActivity
import com.lemon.author.activity.BiometricSwitchActivity
import com.lemon.author.activity.FAQGuideActivity
import com.lemon.author.activity.FaqActivity
import com.lemon.author.activity.MainActivity
import com.lemon.author.activity.PasswordActivity
import com.lemon.author.activity.RecentDelActivity
import com.lemon.author.activity.SubscribeActivity
import com.lemon.author.activity.WebViewActivity
import com.lemon.author.activity.WxLoginActivity
import com.lemon.author.activity.dataCallback
import com.lemon.author.dialog.ConfirmDialog
import com.lemon.author.dialog.RateDialog
import java.io.File
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The settings tab's rows, the FAQ and guides, about, contact and the rate dialog. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsHelpTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestSupport.startServer()
    }

    /**
     * Builds MainActivity through its whole lifecycle and switches to index 3, the tab whose views
     * the tests look up. Each call makes a new activity, which is how the rate test gets the tab
     * built again.
     */
    private fun settings(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { it.selectTab(3) }

    /** Clicks [id] and gives the intent it started (null when none). */
    private fun click(activity: android.app.Activity, id: Int): Intent? {
        // Clearing first means a click that starts nothing returns null, not an intent left over
        // from an earlier click.
        shadowOf(app).clearNextStartedActivities()
        activity.findViewById<View>(id).performClick()
        // Runs the click's queued main-thread work before the started activity is read.
        ShadowLooper.idleMainLooper()
        return shadowOf(app).nextStartedActivity
    }

    /**
     * Gives only the class name of the started activity, or null when the click started none.
     */
    private fun opens(activity: android.app.Activity, id: Int) = click(activity, id)?.component?.className

    private inline fun <reified T> name() = T::class.java.name

    /**
     * last picks the newest RateDialog: building the tab again can show another one, while earlier
     * instances stay in ShadowDialog's list.
     */
    private val rate get() = ShadowDialog.getShownDialogs().filterIsInstance<RateDialog>().last()

    @Test
    fun eachSettingsRowOpensItsScreen() {
        var main = settings()
        TestSupport.screenshot(main.window.decorView, File("/tmp/settings-out.png"))
        // The rate dialog that comes up with the tab is dismissed before the rows are exercised.
        rate.dismiss()
        // Signed out: the user row and the server's rows ask to sign in.
        assertEquals(app.getString(R.string.login), main.findViewById<TextView>(R.id.tv_name).text.toString())
        // Signed out, the user row, recently deleted and password all lead to WxLoginActivity
        // instead of their own screens.
        assertEquals(name<WxLoginActivity>(), opens(main, R.id.tv_name))
        assertEquals(name<WxLoginActivity>(), opens(main, R.id.menu_recently_delete))
        assertEquals(name<WxLoginActivity>(), opens(main, R.id.menu_password))
        assertEquals(name<AboutActivity>(), opens(main, R.id.menu_about_us))
        assertEquals(name<FaqActivity>(), opens(main, R.id.menu_faq))
        assertEquals(name<FAQGuideActivity>(), opens(main, R.id.menu_faq_guide))
        assertEquals(name<BiometricSwitchActivity>(), opens(main, R.id.menu_auto_lock))
        // The logout row stays hidden until a session exists.
        assertEquals(View.GONE, main.findViewById<View>(R.id.tv_logout).visibility)

        // Contact us: a feedback mail, or a tip when there is no mail app.
        val mail = click(main, R.id.menu_contact_us)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data?.scheme)
        assertEquals(app.getString(R.string.feedback), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // checkActivities(true) makes startActivity throw ActivityNotFoundException when no
        // installed activity resolves the intent. The same mailto intent then has no handler, and
        // the app shows the no-mail toast instead.
        shadowOf(app).checkActivities(true)
        click(main, R.id.menu_contact_us)
        assertEquals(listOf(app.getString(R.string.no_email_app_tip)), TestSupport.texts(ShadowToast.getLatestToast().view!!))
        // Turned back off so later clicks are recorded without resolution.
        shadowOf(app).checkActivities(false)

        // Signed in: name, then the rows open their screens; sign out and delete ask first.
        var done = false
        // Registers a random WeChat id through the view model. The finish callback sets done,
        // which waitUntil polls, so the session exists before the tab is rebuilt.
        main.accountViewModel.wxRegisterLogin("wx-" + UUID.randomUUID(), dataCallback(finish = { done = true }) {})
        waitUntil { done }
        // A new MainActivity is built so the tab reads the signed-in state from the start.
        main = settings()
        rate.dismiss()
        // Signed in, the name row shows the stored userId instead of the login label.
        assertEquals(AppPrefs.userInfo?.userId, main.findViewById<TextView>(R.id.tv_name).text.toString())
        TestSupport.screenshot(main.window.decorView, File("/tmp/settings-in.png"))
        assertEquals(name<RecentDelActivity>(), opens(main, R.id.menu_recently_delete))
        assertEquals(name<PasswordActivity>(), opens(main, R.id.menu_password))
        assertEquals(name<PasswordActivity>(), opens(main, R.id.menu_edit_password))
        assertEquals(name<SubscribeActivity>(), opens(main, R.id.iv_subscribe))
        // Each of these rows only opens a ConfirmDialog. Dismissing it without confirming leaves
        // the session in place for the next row.
        for (id in listOf(R.id.tv_logout, R.id.tv_delete_account)) {
            click(main, id)
            val confirm = ShadowDialog.getLatestDialog() as ConfirmDialog
            assertTrue(confirm.isShowing)
            confirm.dismiss()
        }
    }

    @Test
    fun faqOpensAndClosesAndItsGuideLinkLeadsToTheAddGuides() {
        val faq = Robolectric.buildActivity(FaqActivity::class.java).setup().get()
        val rv = faq.findViewById<RecyclerView>(R.id.rv)
        fun desc(position: Int) = rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.tv_desc)
        // Five questions. Each answer starts hidden, and a click on its row toggles it; the two
        // clicks below show it, then hide it again.
        assertEquals(5, rv.adapter!!.itemCount)
        assertEquals(View.GONE, desc(0).visibility)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, desc(0).visibility)
        assertEquals(app.getString(R.string.faq_content_1), desc(0).text.toString())
        TestSupport.screenshot(faq.window.decorView, File("/tmp/settings-faq.png"))
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, desc(0).visibility)

        // "2FA Guides" in the first answer is a link to the guides.
        shadowOf(app).clearNextStartedActivities()
        val text = desc(0).text as Spanned
        // single asserts that the first answer holds exactly one clickable span. Calling onClick
        // directly acts as the tap on it.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(desc(0))
        val guide = shadowOf(app).nextStartedActivity
        assertEquals(name<FAQGuideActivity>(), guide.component?.className)

        // Each guide entry opens the add guide of its type.
        val guides = Robolectric.buildActivity(FAQGuideActivity::class.java, guide).setup().get()
        TestSupport.screenshot(guides.window.decorView, File("/tmp/settings-guides.png"))
        // Index i of titles, of the guide buttons and of the layouts all refer to the same guide
        // type.
        val titles = listOf("扫描二维码", "选择照片", "手动输入")
        listOf(R.id.iv_type_1, R.id.iv_type_2, R.id.iv_type_3).forEachIndexed { i, id ->
            val intent = click(guides, id)!!
            // The type extra is 1-based: button index 0 sends type 1. getIntExtra falls back to 0
            // when the extra is absent, which fails this check.
            assertEquals(i + 1, intent.getIntExtra("type", 0))
            val add = Robolectric.buildActivity(AddGuideActivity::class.java, intent).setup().get()
            val layouts = listOf(R.id.layout_type_1, R.id.layout_type_2, R.id.layout_type_3)
            // single also proves that exactly one of the three layouts is visible.
            assertEquals(layouts[i], layouts.single { add.findViewById<View>(it).visibility == View.VISIBLE })
            assertTrue(TestSupport.texts(add.window.decorView).contains(titles[i]))
            if (i == 0) TestSupport.screenshot(add.window.decorView, File("/tmp/settings-addguide.png"))
        }
    }

    @Test
    fun aboutShowsTheVersionAndOpensItsDocuments() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        TestSupport.screenshot(about.window.decorView, File("/tmp/settings-about.png"))
        // The version line is the fixed prefix, then V, then the installed version name.
        assertEquals("版本：V${AppUtils.getAppVersionName()}", about.findViewById<TextView>(R.id.tv_version).text.toString())
        val urls = listOf(R.id.menu_user, R.id.menu_privacy_policy, R.id.menu_sdk).map { id ->
            click(about, id)!!.also { assertEquals(name<WebViewActivity>(), it.component?.className) }
                .getStringExtra(WebViewActivity.EXTRA_URL)
        }
        // Three distinct URLs show that each row opens its own document.
        assertEquals(3, urls.toSet().size)
        // A fresh click on menu_sdk gives the intent for the web screen, whose WebView must load
        // the same URL as urls[2].
        val web = Robolectric.buildActivity(WebViewActivity::class.java, click(about, R.id.menu_sdk)).setup().get()
        assertEquals(urls[2], shadowOf(web.findViewById<android.webkit.WebView>(R.id.wv)).lastLoadedUrl)
    }

    @Test
    fun rateDialogFiveStarsOpenTheStoreFewerSendFeedbackCloseComesBack() {
        // n is 1-based: stars(dialog, 3) clicks the third child of layout_star.
        fun stars(dialog: Dialog, n: Int) = dialog.findViewById<android.view.ViewGroup>(R.id.layout_star).getChildAt(n - 1).performClick()

        // Closed: gone until the settings tab is built again.
        settings()
        TestSupport.screenshot(rate.window!!.decorView, File("/tmp/settings-rate.png"))
        rate.findViewById<View>(R.id.iv_close).performClick()
        // Closing only hides this dialog; building the tab again shows it once more.
        assertFalse(rate.isShowing)
        settings()
        assertTrue(rate.isShowing)

        // Fewer than five stars: feedback mail.
        stars(rate, 3)
        shadowOf(app).clearNextStartedActivities()
        rate.findViewById<View>(R.id.tv_ok).performClick()
        assertEquals(Intent.ACTION_SENDTO, shadowOf(app).nextStartedActivity.action)
        // Submitting three stars starts a SENDTO mail and sets isNeverShowRate, so the dialog is
        // not offered again.
        assertTrue(AppPrefs.isNeverShowRate)

        // Five stars: the store page; answered, it never shows again.
        val dialog = settings().rateDialog
        // Once answered, the next tab build does not show the dialog. create inflates its views
        // anyway, so the stars and the button can be found and clicked without showing it.
        assertFalse(dialog.isShowing)
        dialog.create()
        stars(dialog, 5)
        dialog.findViewById<View>(R.id.tv_ok).performClick()
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // Five stars start a VIEW intent on the market URI built from this app's package name.
        assertEquals("market://details?id=${app.packageName}", store.dataString)
    }
}
