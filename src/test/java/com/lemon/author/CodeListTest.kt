/*
 * Tests the codes tab of MainActivity against TOTP values computed in the test from the same keys,
 * algorithms, digit counts and periods as the two accounts. Since codes follow the wall clock,
 * steps that depend on a period's turn sleep in real time, and each check accepts the value at
 * either end of a refresh. Later steps sign in to the TestSupport server and change the
 * subscription status around a save, then check which rows are masked with asterisks, as many as
 * the account's digits. Another test toggles edit mode, moves rows through the adapter's drag
 * callback, and deletes one row through the confirm dialog.
 */
package com.lemon.author

import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.chad.library.adapter.base.dragswipe.listener.DragAndSwipeDataCallback
import com.lemon.author.TestSupport.base32
import com.lemon.author.TestSupport.texts
import com.lemon.author.TestSupport.totp
import com.lemon.author.activity.MainActivity
import com.lemon.author.ext.accountStore
import com.lemon.author.ext.appViewModel
import com.lemon.author.http.response.Account
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The codes tab of the main screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CodeListTest {

    @After
    fun close() = TestSupport.closeActivities()

    /**
     * A 20-byte key for the HmacSHA1 account and a 32-byte key for the HmacSHA256 one; assertCodes
     * maps algorithm 1 and 2 to these MAC names.
     */
    private val key1 = "12345678901234567890".toByteArray()
    private val key2 = "12345678901234567890123456789012".toByteArray()
    private fun github() = Account(secretKey = base32(key1), algorithm = 1, digits = 6, interval = 30,
        service = "GitHub", account = "dev@example.com")
    private fun google() = Account(secretKey = base32(key2), algorithm = 2, digits = 8, interval = 60,
        service = "Google", account = "me@example.com")

    private val context get() = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity

    /** Lets the view model's 500 ms refresh run and the list lay out again. */
    private fun refresh() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    private fun rv() = activity.findViewById<RecyclerView>(R.id.rv)
    private fun rows() = (0 until rv().childCount).map { rv().getChildAt(it) }
        .filter { it.findViewById<View>(R.id.tv_service) != null }
    private fun service(row: View) = row.findViewById<TextView>(R.id.tv_service).text.toString()
    private fun code(row: View) = texts(row.findViewById(R.id.layout_digits)).joinToString("")
    /**
     * Milliseconds until the next 30 s boundary: at a clock of 25,000 mod 30,000 this gives 5,000.
     */
    private fun msToBoundary() = 30000 - System.currentTimeMillis() % 30000

    /** Both rows show the TOTP value of the clock at some moment of the refresh. */
    private fun assertCodes() {
        // A refresh can span a period boundary, so the shown code may match the time before or
        // after it.
        val before = System.currentTimeMillis()
        refresh()
        val after = System.currentTimeMillis()
        val rows = rows()
        assertEquals(listOf("GitHub", "Google"), rows.map(::service))
        assertTrue(code(rows[0]) in setOf(totp(key1, "HmacSHA1", 6, 30, before), totp(key1, "HmacSHA1", 6, 30, after)))
        assertTrue(code(rows[1]) in setOf(totp(key2, "HmacSHA256", 8, 60, before), totp(key2, "HmacSHA256", 8, 60, after)))
    }

    @Test
    fun codesFollowTheClockCopyOnTapAndMaskForUnsubscribed() {
        appViewModel().addAccount(github())
        appViewModel().addAccount(google())
        val controller = TestSupport.open(MainActivity::class.java)
        activity = controller.get()
        // Accounts without an icon of their own show the default one.
        TestSupport.waitUntil { refresh(); rows().all { it.findViewById<ImageView>(R.id.iv_icon).drawable != null } }
        // A fresh period, so that the steps below end before it turns.
        if (msToBoundary() < 9000) Thread.sleep(msToBoundary() + 100)
        assertCodes()
        val first = code(rows()[0])

        // A tap copies the code and the row shows the copied hint instead of it.
        rows()[0].performClick()
        // A short idle lets the tap's copy and view swap run before the clipboard and visibility
        // are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        val clipboard = context.getSystemService(ClipboardManager::class.java)
        assertEquals(first, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(View.VISIBLE, rows()[0].findViewById<View>(R.id.tv_copy).visibility)
        assertEquals(View.GONE, rows()[0].findViewById<View>(R.id.layout_digits).visibility)

        // Under 7 seconds left the 30 s code takes the alarm colour; the turn of the period changes it.
        Thread.sleep(msToBoundary() - 3000)
        refresh()
        val digit = rows()[0].findViewById<TextView>(R.id.tv_1)
        assertEquals(context.getColor(R.color.alarmColor), digit.currentTextColor)
        assertEquals(View.GONE, rows()[0].findViewById<View>(R.id.tv_copy).visibility)
        // Crosses the boundary by 200 ms, so the next code belongs to the new period and the
        // colour resets.
        Thread.sleep(msToBoundary() + 200)
        assertCodes()
        assertNotEquals(first, code(rows()[0]))
        assertEquals(context.getColor(R.color.textColorMain), digit.currentTextColor)
        TestSupport.screenshot(TestSupport.activityRoot(activity), File("/tmp/codes-list.png"))

        // Signed in without a subscription: the server's list, every account after the first masked.
        val server = TestSupport.startServer()
        val wx = "codes-${System.nanoTime()}"
        TestSupport.signIn(wx)
        // The subscription is set only while saving and then cleared, so the reload after pause
        // and resume sees an unsubscribed account with two saved codes.
        TestSupport.setSubscribeStatus(server, wx, "SUBSCRIBED")
        TestSupport.saveOnServer(github(), google())
        TestSupport.setSubscribeStatus(server, wx, null)
        controller.pause().resume()
        // The second account has 8 digits, so its mask is 8 asterisks; the first stays numeric.
        TestSupport.waitUntil { refresh(); rows().size == 2 && code(rows()[1]) == "********" }
        assertTrue(code(rows()[0]).all { it.isDigit() })
        // The footer tells the last sync time.
        assertTrue(texts(rv()).any { it.startsWith("最近同步时间：") })
        TestSupport.screenshot(TestSupport.activityRoot(activity), File("/tmp/codes-masked.png"))
    }

    @Test
    fun editModeDragsAndKeepsTheOrderAndEmptyStateShowsWithoutAccounts() {
        activity = TestSupport.open(MainActivity::class.java).get()
        refresh()
        // With no accounts the list shows only the empty-state text.
        assertEquals(listOf(context.getString(R.string.empty_main_desc)), texts(rv()))

        appViewModel().addAccount(github())
        appViewModel().addAccount(google())
        refresh()
        // tv_done toggles edit mode; in edit mode each row shows a delete icon instead of digits.
        activity.findViewById<View>(R.id.tv_done).performClick()
        refresh()
        assertTrue(rows().all { it.findViewById<View>(R.id.iv_delete) != null })
        // A drag ends in the adapter's move, as ItemTouchHelper reports it.
        ((rv().adapter as androidx.recyclerview.widget.ConcatAdapter).adapters[0] as DragAndSwipeDataCallback)
            .dataMove(0, 1)
        activity.findViewById<View>(R.id.tv_done).performClick()
        refresh()
        assertEquals(listOf("Google", "GitHub"), rows().map(::service))
        assertTrue(rows().all { it.findViewById<View>(R.id.layout_digits) != null })
        // A restart reads the store in sortValue order.
        assertEquals(listOf("Google", "GitHub"), accountStore().getAll().sortedBy { it.sortValue }.map { it.service })

        // The swiped-open "删除" panel asks, and confirming deletes the row.
        activity.findViewById<View>(R.id.tv_done).performClick()
        refresh()
        // Opens the swipe panel without animation so its delete button is clickable at once.
        rows()[0].findViewById<com.daimajia.swipe.SwipeLayout>(R.id.layout_swipe).open(false)
        rows()[0].findViewById<View>(R.id.layout_delete).performClick()
        assertTrue(activity.confirmDialog.isShowing)
        activity.confirmDialog.findViewById<View>(R.id.tv_confirm).performClick()
        refresh()
        assertEquals(listOf("GitHub"), rows().map(::service))
    }

    @Test
    fun expiredSubscriptionMasksEveryAccountAndSubscribedMasksNone() {
        val server = TestSupport.startServer()
        val wx = "codes-mask-${System.nanoTime()}"
        TestSupport.signIn(wx)
        TestSupport.setSubscribeStatus(server, wx, "SUBSCRIBED")
        TestSupport.saveOnServer(github(), google())
        TestSupport.setSubscribeStatus(server, wx, "EXPIRED")
        val controller = TestSupport.open(MainActivity::class.java)
        activity = controller.get()
        // Expired masks every row, each with as many asterisks as its digit count: 6 for the first
        // account and 8 for the second.
        TestSupport.waitUntil { refresh(); rows().size == 2 && code(rows()[0]) == "******" }
        assertEquals("********", code(rows()[1]))

        TestSupport.setSubscribeStatus(server, wx, "SUBSCRIBED")
        // Pausing and resuming makes the screen load the subscription again, so the change to
        // SUBSCRIBED unmasks both rows.
        controller.pause().resume()
        TestSupport.waitUntil { refresh(); rows().size == 2 && code(rows()[1]).all { it.isDigit() } }
        assertTrue(code(rows()[0]).all { it.isDigit() })
    }
}
