/*
 * Robolectric tests drive the account search screen end to end. openSearch signs in through
 * TestSupport and puts three accounts on the server. It then opens MainActivity and waits until
 * the shared view model holds all three. Finally it follows the intent the search bar starts into
 * SearchAccActivity. The tests type keywords through search and read the list back through
 * services. The activity field is assigned only in openSearch, so each test must call it first.
 */
package com.lemon.author

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.lemon.author.TestSupport.base32
import com.lemon.author.TestSupport.texts
import com.lemon.author.activity.AccDetailActivity
import com.lemon.author.activity.GuideActivity
import com.lemon.author.activity.MainActivity
import com.lemon.author.activity.SearchAccActivity
import com.lemon.author.http.response.Account
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Searching the accounts from the main screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchAccountsTest {

    /**
     * JUnit runs this after every test, including failed ones, so activities opened by one test
     * are handed to TestSupport.closeActivities before the next test starts.
     */
    @After
    fun close() = TestSupport.closeActivities()

    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * lateinit: reading it before openSearch assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: SearchAccActivity

    /**
     * Advances the paused main looper's clock by 600 ms and runs whatever falls due in that span,
     * so the screen's reaction to a keyword is on screen before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    private fun rv() = activity.findViewById<RecyclerView>(R.id.rv)
    /**
     * Only attached rows holding a tv_service view are counted. mapNotNull drops any other child,
     * such as the no-result row, so an empty search gives an empty list here rather than a
     * failure.
     */
    private fun services() = (0 until rv().childCount).mapNotNull {
        rv().getChildAt(it).findViewById<TextView>(R.id.tv_service)?.text?.toString()
    }
    private fun search(keyword: String) {
        activity.findViewById<EditText>(R.id.et_search).setText(keyword)
        idle()
    }

    /** Signed in with three accounts on the server; the search screen opened from the main screen's search bar. */
    private fun openSearch() {
        val server = TestSupport.startServer()
        // nanoTime makes the WeChat id different on every call, so each test signs in as a new
        // user.
        val wx = "search-${System.nanoTime()}"
        TestSupport.signIn(wx)
        TestSupport.setSubscribeStatus(server, wx, "SUBSCRIBED")
        TestSupport.saveOnServer(
            Account(secretKey = base32("key-one".toByteArray()), service = "xABycdzEF", account = "first@example.com"),
            Account(secretKey = base32("key-two".toByteArray()), service = "GitHub", account = "dev@example.com"),
            Account(secretKey = base32("key-three".toByteArray()), service = "Example", account = "abcd@mail.org"),
        )
        val main = TestSupport.open(MainActivity::class.java).get()
        // Waits until the view model reports three accounts, so the search screen starts with the
        // full list the assertions expect.
        TestSupport.waitUntil { com.lemon.author.ext.appViewModel().accounts.value?.size == 3 }
        main.findViewById<View>(R.id.layout_search).performClick()
        // Robolectric only records the start request; the search activity is built by hand from
        // that recorded intent below.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SearchAccActivity::class.java.name, intent.component?.className)
        activity = TestSupport.open(SearchAccActivity::class.java, intent).get()
        idle()
    }

    @Test
    fun wildcardFilterAndEmptyViewEchoingTheKeyword() {
        openSearch()
        assertEquals(listOf("xABycdzEF", "GitHub", "Example"), services())
        // The keyboard opens on the search field.
        assertTrue(activity.findViewById<EditText>(R.id.et_search).isFocused)

        // '*' and spaces are wildcards, case is ignored; the account name is searched as well as the service.
        search("ab*cd ef")
        // Traced: "ab*cd ef" matches "xABycdzEF" as AB, then y, cd, then z, EF, with case ignored.
        // The other two services and all three account names lack that sequence.
        assertEquals(listOf("xABycdzEF"), services())
        search("DEV@")
        assertEquals(listOf("GitHub"), services())

        search("nothing")
        // With no match the list holds a single row, whose text is no_result_search_account
        // formatted with the keyword.
        assertEquals(listOf(context.getString(R.string.no_result_search_account, "nothing")), texts(rv()))
        TestSupport.screenshot(TestSupport.activityRoot(activity), File("/tmp/search-empty.png"))

        // The clear button empties the field and every account comes back.
        activity.findViewById<View>(R.id.iv_clear).performClick()
        idle()
        // The clear button both empties the field and brings back the unfiltered list of three.
        assertEquals("", activity.findViewById<EditText>(R.id.et_search).text.toString())
        assertEquals(3, services().size)
        TestSupport.screenshot(TestSupport.activityRoot(activity), File("/tmp/search-list.png"))
    }

    @Test
    fun tapOpensTheAccountCancelClosesAndSignedOutGoesToTheGuide() {
        openSearch()
        search("git")
        // Row 0 is GitHub, the only one of the three whose service or account contains "git".
        rv().getChildAt(0).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(AccDetailActivity::class.java.name, detail.component?.className)
        // The detail screen receives the whole Account as a parcelable under KEY_ACCOUNT; it is
        // read here with the typed getParcelableExtra overload.
        assertEquals("GitHub", detail.getParcelableExtra(AccDetailActivity.KEY_ACCOUNT, Account::class.java)?.service)

        activity.findViewById<View>(R.id.tv_cancel).performClick()
        // Cancel finishes the search screen rather than only clearing the field.
        assertTrue(activity.isFinishing)

        // With the session cleared, a freshly opened search screen starts GuideActivity instead of
        // listing accounts.
        app.prefs.AppPrefs.clearSession()
        val signedOut = TestSupport.open(SearchAccActivity::class.java).get()
        idle()
        assertEquals(GuideActivity::class.java.name, shadowOf(signedOut).nextStartedActivity.component?.className)
    }
}
