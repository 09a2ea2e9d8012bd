/*
 * Exercises the password keeper screens against the server started before each test, signing in
 * first through AccountViewModel.wxRegisterLogin with a code new to that run. Helpers open the
 * passwords tab, wait for RecyclerView rows to bind, and open each started intent as its activity
 * after checking its target. They also fill the editor, save it and wait for it to close. The
 * tests follow one password through creation, counting, search, detail, edit and delete. They
 * check that the chosen type and a camera picture are saved with a new password. They also check
 * that refusals from the server leave screens open and that signed-out taps lead to
 * WxLoginActivity.
 */
package com.lemon.author

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.text.method.HideReturnsTransformationMethod
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import com.lemon.author.TestSupport.texts
import com.lemon.author.TestSupport.waitUntil
import com.lemon.author.activity.MainActivity
import com.lemon.author.activity.PasswordDetailActivity
import com.lemon.author.activity.PasswordEditActivity
import com.lemon.author.activity.SearchPasswordResultActivity
import com.lemon.author.activity.WxLoginActivity
import com.lemon.author.activity.dataCallback
import com.lemon.author.bean.Password
import com.lemon.author.dialog.MultiAddPopWindow
import com.lemon.author.dialog.PasswordGenerateDialog
import com.lemon.author.dialog.SelectorDialog
import com.lemon.author.fragment.PasswordFragment
import com.lemon.author.vm.AccountViewModel
import java.io.File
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The password keeper, signed in against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PasswordKeeperTest {

    @Before
    fun signIn() {
        TestSupport.startServer()
        var token: String? = null
        // The callback stores the token and waitUntil polls until it arrives, so each test starts
        // signed in. nanoTime makes each sign-in code differ from earlier ones.
        AccountViewModel().wxRegisterLogin("keeper-${System.nanoTime()}", dataCallback { token = it })
        waitUntil { token != null }
    }

    private fun row(rv: RecyclerView, position: Int): View {
        // Rows appear only after the adapter has data and layout has run, so this polls for the
        // view holder before returning its item view.
        waitUntil { rv.findViewHolderForAdapterPosition(position) != null }
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun <T : Activity> open(clazz: Class<T>, intent: Intent): ActivityController<T> {
        // Fails fast if the app started some other screen. Building from the very intent passes
        // its extras through unchanged.
        assertEquals(clazz.name, intent.component!!.className)
        return Robolectric.buildActivity(clazz, intent).setup()
    }

    private fun passwordsTab(): Pair<ActivityController<MainActivity>, RecyclerView> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(main.get()).clearNextStartedActivities() // the subscription offer
        main.get().binding.menuPassword.performClick()
        val fragment = main.get().supportFragmentManager.fragments.filterIsInstance<PasswordFragment>().single()
        return main to fragment.binding.recyclerView
    }

    /** Fills the editor, saves it and waits until it closes. */
    private fun save(edit: PasswordEditActivity, name: String) {
        edit.binding.etName.setText(name)
        edit.binding.tvSave.performClick()
        waitUntil { edit.isFinishing }
    }

    /**
     * Writes a real 8×8 PNG, so the picture chosen in the editor is a readable image file.
     */
    private fun pngIn(dir: File, name: String): File = File(dir, name).apply {
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun clip(): String =
        (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun createCountSearchDetailEditDelete() {
        val (main, types) = passwordsTab()
        // A function rather than a value: the row is looked up again on each use, because
        // refreshed data can rebind a different view.
        fun appRow() = row(types, 0)
        assertEquals(listOf("APP", "(0)"), texts(appRow()))

        // create: the category's add button, a generated password, a picked photo
        appRow().findViewById<View>(R.id.item_iv_add).performClick()
        val edit = open(PasswordEditActivity::class.java, shadowOf(main.get()).nextStartedActivity).get()
        edit.binding.etAccount.setText("me@example.com")
        edit.binding.etWeb.setText("example.com")
        edit.binding.etMark.setText("note")
        // Refresh opens PasswordGenerateDialog; its password is 12 characters long, and confirming
        // copies it into the password field.
        edit.binding.ivRefresh.performClick()
        val generator = ShadowDialog.getLatestDialog() as PasswordGenerateDialog
        val generated = generator.binding.tvPassword.text.toString()
        assertEquals(12, generated.length)
        generator.binding.tvConfirm.performClick()
        assertEquals(generated, edit.binding.etPassword.text.toString())
        edit.binding.ivEye.performClick()
        // After the eye click, the field shows its text in the clear.
        assertTrue(edit.binding.etPassword.transformationMethod is HideReturnsTransformationMethod)
        edit.binding.layoutAddPic.performClick()
        val picMenu = ShadowDialog.getLatestDialog() as SelectorDialog
        // Row 0 of the picture menu starts an activity for a result. The result is then delivered
        // by hand as RESULT_OK with a file: URI pointing at a PNG in the cache dir.
        row(picMenu.binding.rv, 0).performClick()
        val pick = shadowOf(edit).nextStartedActivityForResult
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(pngIn(edit.cacheDir, "pick.png"))))
        save(edit, "Mailbox")

        // the count goes up, the category lists it and the search finds it
        main.pause().resume()
        waitUntil { texts(appRow()) == listOf("APP", "(1)") }
        appRow().performClick()
        val list = open(SearchPasswordResultActivity::class.java, shadowOf(main.get()).nextStartedActivity)
        val results = list.get().binding.recyclerView
        // "zzz" must leave no rows and show the empty layout. The lower-case "mail" is expected to
        // find "Mailbox", which only its name could match.
        list.get().binding.etKeyword.setText("zzz")
        waitUntil { results.adapter!!.itemCount == 0 && list.get().binding.layoutEmpty.root.visibility == View.VISIBLE }
        list.get().binding.etKeyword.setText("mail")
        waitUntil { results.adapter!!.itemCount == 1 }
        assertEquals(listOf("Mailbox", "me@example.com"), texts(row(results, 0)))
        assertFalse(list.get().binding.layoutEmpty.root.visibility == View.VISIBLE)

        // the row's menu copies the password or opens the detail: fields, the uploaded picture, copy
        fun menu(): MultiAddPopWindow {
            row(results, 0).performClick()
            // The row's menu is a popup window. The assertion pins its three labels in the order
            // that rowCopy, rowDetail and the edit entry follow.
            return (shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as MultiAddPopWindow)
                .also { assertEquals(listOf("复制", "详情", "编辑"), texts(it.contentView)) }
        }
        menu().binding.rowCopy.performClick()
        assertEquals(generated, clip())
        fun detail(): PasswordDetailActivity {
            menu().binding.rowDetail.performClick()
            return open(PasswordDetailActivity::class.java, shadowOf(list.get()).nextStartedActivity).get()
        }
        val shown = detail()
        // The filter drops the detail screen's other labels. List equality then also checks that
        // the five values appear in this order.
        assertEquals(listOf("Mailbox", "me@example.com", generated, "example.com", "note"),
            texts(shown.binding.root).filter { it in listOf("Mailbox", "me@example.com", generated, "example.com", "note") })
        // The password handed to the detail screen carries an imageUrl on the local server, so the
        // picked file was uploaded rather than kept as a local URI.
        val saved = shown.intent.getParcelableExtra<Password>(PasswordDetailActivity.EXTRA_PASSWORD)!!
        assertTrue(saved.imageUrl!!.startsWith("http://127.0.0.1:"))
        shown.binding.ivCopyAccount.performClick()
        assertEquals("me@example.com", clip())

        // edit from the detail screen
        shown.binding.btnEdit.performClick()
        assertTrue(shown.isFinishing)
        val reEdit = open(PasswordEditActivity::class.java, shadowOf(shown).nextStartedActivity).get()
        assertEquals("Mailbox", reEdit.binding.etName.text.toString())
        save(reEdit, "Mailbox 2")
        list.pause().resume()
        // The renamed entry must replace the old one in the list, not add a second row.
        waitUntil { results.adapter!!.itemCount == 1 && texts(row(results, 0)).firstOrNull() == "Mailbox 2" }

        // delete, confirmed
        val last = detail()
        last.binding.btnDelete.performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { last.isFinishing }
        main.pause().resume()
        waitUntil { texts(appRow()) == listOf("APP", "(0)") }
    }

    @Test
    fun typeDialogAndCameraPictureGoWithTheSave() {
        // The permission is granted up front so that the camera row is expected to go straight to
        // the capture intent checked below.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.CAMERA)
        val (main, types) = passwordsTab()
        row(types, 0).findViewById<View>(R.id.item_iv_add).performClick()
        val edit = open(PasswordEditActivity::class.java, shadowOf(main.get()).nextStartedActivity).get()

        // the type dialog: 网站 sets the icon and the type saved
        edit.binding.tvChangeType.performClick()
        // Runs the queued main-thread work, so the dialog fragment's dialog exists before
        // requireDialog() is called.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val typeRows = edit.passwordTypeDialog.requireDialog().findViewById<RecyclerView>(R.id.recyclerView)
        // Position 4 is the type whose label the assertion pins, and clicking it must set the type
        // to "WEB".
        val web = row(typeRows, 4)
        assertEquals(listOf("网站"), texts(web))
        web.performClick()
        assertEquals("WEB", edit.passwordTypeDialog.type)

        // the camera writes to the file the capture intent names
        edit.binding.layoutAddPic.performClick()
        row((ShadowDialog.getLatestDialog() as SelectorDialog).binding.rv, 1).performClick()
        val capture = shadowOf(edit).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        // The capture must write to the editor's iconUri. The test plays the camera by writing a
        // PNG under that URI's last segment in cacheDir, then returns RESULT_OK with null data, so
        // only that file carries the picture.
        val output = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
        assertEquals(edit.iconUri, output)
        pngIn(edit.cacheDir, output!!.lastPathSegment!!)
        shadowOf(edit).receiveResult(capture.intent, Activity.RESULT_OK, null)
        save(edit, "Forum")

        main.pause().resume()
        // The saved password is counted under row 4, the type chosen above.
        waitUntil { texts(row(types, 4)) == listOf("网站", "(1)") }
        var found: Password? = null
        // The list is filtered by name and type and keyed by type; single() requires exactly one
        // "Forum" under WEB.
        main.get().accountViewModel.passwordList("Forum", "WEB", dataCallback { found = it?.get("WEB")?.single() })
        waitUntil { found != null }
        assertTrue(found!!.imageUrl!!.startsWith("http://127.0.0.1:"))
    }

    @Test
    fun refusalsKeepTheScreenOpenAndSignedOutOpensSignIn() {
        // a password the server no longer has: neither saving nor deleting closes the screen
        val gone = Password(id = "404", name = "Gone", type = "APP")
        val edit = Robolectric.buildActivity(PasswordEditActivity::class.java,
            Intent().putExtra("KEY_PASSWORD", gone)).setup().get()
        edit.binding.tvSave.performClick()
        // A hidden loading dialog marks that the request has finished, so the isFinishing check
        // that follows is not made too early.
        waitUntil { !edit.loadingDialog.isShowing }
        assertFalse(edit.isFinishing)
        val detail = Robolectric.buildActivity(PasswordDetailActivity::class.java,
            Intent().putExtra(PasswordDetailActivity.EXTRA_PASSWORD, gone)).setup().get()
        detail.binding.btnDelete.performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { !detail.loadingDialog.isShowing }
        assertFalse(detail.isFinishing)

        // signed out, a category and its add button both open the sign-in screen
        AppPrefs.clearSession()
        val (main, types) = passwordsTab()
        row(types, 0).performClick()
        assertEquals(WxLoginActivity::class.java.name, shadowOf(main.get()).nextStartedActivity.component!!.className)
        row(types, 0).findViewById<View>(R.id.item_iv_add).performClick()
        assertEquals(WxLoginActivity::class.java.name, shadowOf(main.get()).nextStartedActivity.component!!.className)
    }
}
