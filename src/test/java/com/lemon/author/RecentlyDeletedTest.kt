/*
 * Covers RecentDelActivity and DeletedAccountAdapter for a user signed in freshly before each
 * test. Accounts are saved on the server through TestSupport, moved to the recently deleted list
 * with AccountViewModel.deleteAccount, and then restored or deleted for good through the screen's
 * row menu. Results are checked both on screen and in the two server lists that serverLists reads.
 * The last test binds the adapter to accounts with set deleteTime values and needs no server.
 */
package com.lemon.author

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import account.ui.DeletedAccountAdapter
import com.lemon.author.TestSupport.texts
import com.lemon.author.TestSupport.waitUntil
import com.lemon.author.activity.RecentDelActivity
import com.lemon.author.activity.dataCallback
import com.lemon.author.dialog.ConfirmDialog
import com.lemon.author.dialog.SelectorDialog
import com.lemon.author.ext.appViewModel
import com.lemon.author.http.response.Account
import com.lemon.author.vm.AccountViewModel
import com.lemon.author.vm.listDeletedAccounts
import com.lemon.author.vm.listAllAccounts
import app.api.AccountApi
import kotlinx.coroutines.runBlocking
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Recently deleted accounts, listed, restored and deleted for good, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecentlyDeletedTest {

    /**
     * A getter, so each use reads the current application object.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private val vm = AccountViewModel()

    @Before
    fun setUp() {
        TestSupport.startServer()
        TestSupport.signIn("deleted-${System.nanoTime()}")
    }

    /**
     * Every account gets the same secret and login, so the service name alone tells them apart in
     * lists.
     */
    private fun account(service: String) = Account(secretKey = "JBFHX9CSUMMI2IFV", service = service, account = "me@example.com")

    /** The server's lists: the code list's accounts and the recently deleted ones. */
    private fun serverLists() = runBlocking {
        // Returns the service names of the active accounts first and of the deleted ones second;
        // runBlocking is needed because the API functions suspend.
        AccountApi.instance.listAllAccounts().data.map { it.service } to AccountApi.instance.listDeletedAccounts().data.map { it.service }
    }

    private fun serverAccount(service: String): Account {
        // Loads the accounts into appViewModel().accounts and waits for this one to appear. It
        // returns the copy loaded from the server, not the one built by account().
        vm.queryAllAccount()
        waitUntil { appViewModel().accounts.value!!.any { it.service == service } }
        return appViewModel().accounts.value!!.first { it.service == service }
    }

    private fun delete(account: Account) {
        var done = false
        // The data callback's body is empty, so the wait relies on the finish callback setting
        // done.
        vm.deleteAccount(account, false, dataCallback(finish = { done = true }) {})
        waitUntil { done }
    }

    private fun open(): RecentDelActivity = Robolectric.buildActivity(RecentDelActivity::class.java).setup().get()

    private fun rv(activity: RecentDelActivity) = activity.findViewById<RecyclerView>(R.id.rv)

    /** Taps the first row and picks [item] of the actions (0 restore, 1 delete for good). */
    private fun pick(activity: RecentDelActivity, item: Int) {
        // Waits until row 0 is bound with its service view. It then taps the row and waits again
        // for the chosen action row in the SelectorDialog.
        waitUntil { rv(activity).findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.tv_service) != null }
        rv(activity).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val actions = (ShadowDialog.getLatestDialog() as SelectorDialog).binding.rv
        waitUntil { actions.findViewHolderForAdapterPosition(item) != null }
        actions.findViewHolderForAdapterPosition(item)!!.itemView.performClick()
    }

    /**
     * The empty state is a single text shown inside the RecyclerView itself.
     */
    private fun emptyShown(activity: RecentDelActivity) =
        texts(rv(activity)) == listOf(context.getString(R.string.empty_recently_delete_desc))

    @Test
    fun deleteListRestoreAndDeleteForGood() {
        TestSupport.saveOnServer(account("GitHub"))
        delete(serverAccount("GitHub"))

        var screen = open()
        waitUntil { texts(rv(screen)).contains("GitHub") }
        val time = rv(screen).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_time)
        // Takes the first number in the time text; an account deleted just now shows 30.
        assertEquals("30", Regex("\\d+").find(time.text)!!.value)
        TestSupport.screenshot(TestSupport.activityRoot(screen), File("/tmp/deleted-list.png"))

        // Restore: gone from the list, back in the code list.
        pick(screen, 0)
        waitUntil { emptyShown(screen) }
        // After a restore, GitHub is back among the active accounts and the deleted list is empty.
        assertEquals(listOf("GitHub") to emptyList<String>(), serverLists())

        // Delete for good (confirmed): gone from both lists on the server.
        delete(serverAccount("GitHub"))
        screen = open()
        pick(screen, 1)
        (ShadowDialog.getLatestDialog() as ConfirmDialog).dialogBinding.tvConfirm.performClick()
        waitUntil { emptyShown(screen) }
        TestSupport.screenshot(TestSupport.activityRoot(screen), File("/tmp/deleted-empty.png"))
        assertEquals(emptyList<String>() to emptyList<String>(), serverLists())
    }

    @Test
    fun restoreRefusedBeyondTheFreeAccountKeepsTheRow() {
        // Deleting GitHub and then saving Google leaves one active account, so restoring GitHub
        // would make two for this unsubscribed user.
        TestSupport.saveOnServer(account("GitHub"))
        delete(serverAccount("GitHub"))
        TestSupport.saveOnServer(account("Google"))
        val screen = open()
        waitUntil { texts(rv(screen)).contains("GitHub") }
        pick(screen, 0)
        // A user without a subscription keeps one account: the server's refusal is shown, the row stays.
        waitUntil { TestSupport.toastText() != null }
        assertEquals("免费用户只能保存一个账号，请先订阅", TestSupport.toastText())
        assertTrue(texts(rv(screen)).contains("GitHub"))
    }

    @Test
    fun daysLeftCountDownFromThirtyWithTheAlarmColourAtThreeOrFewer() {
        // Ages are 1, 26 and 27 days plus one minute, and the expected numbers are 30 minus the
        // whole days: 29, 4 and 3. The extra minute keeps each age just past a whole day.
        val day = 24 * 60 * 60 * 1000L
        val now = System.currentTimeMillis()
        val deleted = listOf(now - day - 60000, now - 26 * day - 60000, now - 27 * day - 60000)
            .map { account("S").apply { deleteTime = it } }
        val rv = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val adapter = DeletedAccountAdapter(deleted)
        rv.adapter = adapter
        // Each row is created with view type 0 and bound by hand, so no layout pass or server is
        // involved.
        val rows = deleted.indices.map { i ->
            adapter.onCreateViewHolder(rv, 0).also { adapter.onBindViewHolder(it, i) }.itemView.findViewById<TextView>(R.id.tv_time)
        }
        assertEquals(listOf("29", "4", "3"), rows.map { Regex("\\d+").find(it.text)!!.value })
        // A row showing 4 keeps textColor3, while a row showing 3 switches to alarmColor.
        assertEquals(
            listOf(R.color.textColor3, R.color.textColor3, R.color.alarmColor).map { context.getColor(it) },
            rows.map { it.currentTextColor })
    }
}
