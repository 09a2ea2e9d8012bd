/*
 * Drives the real MainActivity under Robolectric. Each test seeds accounts through appViewModel(),
 * long-presses a row and taps a popup action. It then checks three places: the list on screen, the
 * local store, and, when signed in, the server. Any detail or edit screen the menu starts is
 * rebuilt from its captured intent with TestSupport.open. refresh advances the main looper so
 * posted list updates land before rows() reads them. tearDown closes every activity the test
 * opened.
 */
package com.lemon.author

import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.AccountApi
import com.lemon.author.TestSupport.texts
import com.lemon.author.TestSupport.waitUntil
import com.lemon.author.activity.AccDetailActivity
import com.lemon.author.activity.MainActivity
import com.lemon.author.activity.dataCallback
import com.lemon.author.ext.accountStore
import com.lemon.author.ext.appViewModel
import com.lemon.author.http.response.Account
import com.lemon.author.vm.listDeletedAccounts
import com.lemon.author.vm.listAllAccounts
import java.io.File
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A code row's more-menu: copy, detail, edit and delete. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountActionsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity

    /**
     * github() has a backup code and google() has none; each call builds a new Account, so no test
     * shares an instance.
     */
    private fun github() = Account(secretKey = "JBFHX9CSUMMI2IFV", backupCode = "1111 2222", service = "GitHub", account = "dev@example.com")
    private fun google() = Account(secretKey = "GEZDGNBVGY3TQOJQ", service = "Google", account = "me@example.com")

    /**
     * Advances the main looper's clock by 500 ms and runs everything due by then, including
     * delayed redraws.
     */
    private fun refresh() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    private fun rows(): List<View> {
        val rv = main.findViewById<RecyclerView>(R.id.rv)
        // Keeps only children that have a service label; any other child of the list is skipped.
        return (0 until rv.childCount).map { rv.getChildAt(it) }.filter { it.findViewById<View>(R.id.tv_service) != null }
    }
    private fun services() = rows().map { it.findViewById<TextView>(R.id.tv_service).text.toString() }

    /** Long-presses the row of [service] and taps [action] in the more-menu. */
    private fun menu(service: String, action: Int): PopupWindow {
        // If the service is not shown, indexOf gives -1 and getting that row throws, so the test
        // fails right here.
        rows()[services().indexOf(service)].performLongClick()
        val pop = shadowOf(app).latestPopupWindow
        assertTrue(pop.isShowing)
        pop.contentView.findViewById<View>(action).performClick()
        refresh()
        return pop
    }

    private fun openedDetail(): AccDetailActivity {
        // Drains every started intent and keeps the last one for AccDetailActivity; last throws if
        // none was started.
        val intent = generateSequence { shadowOf(main).nextStartedActivity }
            .last { it.component?.className == AccDetailActivity::class.java.name }
        return TestSupport.open(AccDetailActivity::class.java, intent).get()
    }

    /**
     * The !! fails the test when nothing has been copied yet.
     */
    private fun clip() = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()

    /**
     * Reads the raw row, which stays in the table after a delete; getAll in the first test leaves
     * it out once isDeleted is 1.
     */
    private fun storedDeleteState(secretId: String): Pair<Int, Long> =
        accountStore().readableDatabase.rawQuery("SELECT isDeleted, deleteTime FROM account WHERE secretId = ?", arrayOf(secretId))
            .use { it.moveToFirst(); it.getInt(0) to it.getLong(1) }

    private fun open() {
        main = TestSupport.open(MainActivity::class.java).get()
        refresh()
    }

    @After
    fun tearDown() = TestSupport.closeActivities()

    @Test
    fun editRenamesTheRowAndDeleteRemovesItAndMarksItDeleted() {
        appViewModel().addAccount(github())
        // The returned account carries the secretId that storedDeleteState looks up later.
        val google = appViewModel().addAccount(google())
        open()
        assertEquals(listOf("GitHub", "Google"), services())

        menu("GitHub", R.id.row_edit)
        val edit = openedDetail()
        edit.findViewById<EditText>(R.id.et_service).setText("GitHub Work")
        edit.findViewById<View>(R.id.tv_save).performClick()
        // Signed out, saving finishes the edit screen at once, with no server round trip to wait
        // for.
        assertTrue(edit.isFinishing)
        refresh()
        assertEquals(listOf("GitHub Work", "Google"), services())
        assertEquals("GitHub Work", accountStore().getAll().first { it.service.startsWith("GitHub") }.service)

        // Taken before the delete so deleteTime can be checked as no earlier than this moment.
        val before = System.currentTimeMillis()
        menu("Google", R.id.row_delete)
        val confirm = main.confirmDialog
        assertTrue(confirm.isShowing)
        TestSupport.screenshot(confirm.window!!.decorView, File("/tmp/actions-confirm.png"))
        confirm.findViewById<View>(R.id.tv_confirm).performClick()
        refresh()
        assertEquals(listOf("GitHub Work"), services())
        val (isDeleted, deleteTime) = storedDeleteState(google.secretId)
        assertEquals(1, isDeleted)
        assertTrue(deleteTime >= before)
        assertEquals(listOf("GitHub Work"), accountStore().getAll().map { it.service })
    }

    @Test
    fun copyPutsTheCodeOnTheClipboardAndDetailShowsSecretsWithCopyButtons() {
        appViewModel().addAccount(github())
        open()
        // Reads the code the row shows now so the clipboard can be compared with it right after.
        val code = texts(rows()[0].findViewById(R.id.layout_digits)).joinToString("")
        val pop = menu("GitHub", R.id.row_copy)
        // Copy closes the menu itself, unlike edit and delete, which open other screens.
        assertFalse(pop.isShowing)
        assertEquals(code, clip())

        rows()[0].performLongClick()
        TestSupport.screenshot(shadowOf(app).latestPopupWindow.contentView.rootView, File("/tmp/actions-menu.png"))
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.row_detail).performClick()
        val detail = openedDetail()
        TestSupport.screenshot(TestSupport.activityRoot(detail), File("/tmp/actions-detail.png"))
        val secret = detail.findViewById<EditText>(R.id.et_secret)
        assertEquals("JBFHX9CSUMMI2IFV", secret.text.toString())
        // Opened from detail, the form is read-only: the secret field is disabled and save is
        // hidden.
        assertFalse(secret.isEnabled)
        assertEquals(View.GONE, detail.findViewById<View>(R.id.tv_save).visibility)
        detail.findViewById<View>(R.id.iv_copy_secret).performClick()
        assertEquals("JBFHX9CSUMMI2IFV", clip())
        detail.findViewById<View>(R.id.iv_copy_backup_code).performClick()
        assertEquals("1111 2222", clip())
    }

    @Test
    fun signedInEditAndDeleteReachTheServer() {
        open()
        TestSupport.startServer()
        TestSupport.signIn("wx-" + UUID.randomUUID())
        var saved: Account? = null
        // Saved on the server first; the callback's account carries the server's secretId and is
        // only then added locally.
        main.accountViewModel.saveAccount(github(), dataCallback { saved = it })
        waitUntil { saved != null }
        appViewModel().addAccount(saved!!)
        refresh()

        menu("GitHub", R.id.row_edit)
        val edit = openedDetail()
        edit.findViewById<EditText>(R.id.et_service).setText("GitHub Work")
        edit.findViewById<View>(R.id.tv_save).performClick()
        // Signed in, the screen closes only after the server answers, so the test polls instead of
        // asserting at once.
        waitUntil { edit.isFinishing }
        assertEquals("GitHub Work", server { listAllAccounts().data }.single().service)

        // Refreshes inside the wait so the renamed row appears once the async update is posted.
        waitUntil { refresh(); services() == listOf("GitHub Work") }
        menu("GitHub Work", R.id.row_delete)
        main.confirmDialog.findViewById<View>(R.id.tv_confirm).performClick()
        // The delete reaches the server asynchronously; the secret then moves from the full list
        // to the deleted list, and the local row is marked deleted.
        waitUntil { server { listAllAccounts().data }.isEmpty() }
        assertEquals(saved!!.secretId, server { listDeletedAccounts().data }.single().secretId)
        assertEquals(1, storedDeleteState(saved!!.secretId).first)
    }

    /** A call to the server stand-in as the signed-in user. */
    private fun <T> server(call: suspend AccountApi.() -> T): T {
        var result: Result<T>? = null
        // Runs the suspend call on the main scope; runCatching keeps a failure so getOrThrow can
        // rethrow it in the test.
        MainScope().launch { result = runCatching { call(main.accountViewModel.repository) } }
        waitUntil { result != null }
        return result!!.getOrThrow()
    }
}
