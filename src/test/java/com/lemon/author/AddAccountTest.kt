/*
 * Tests the three add paths from MainActivity's add menu under Robolectric. These are scanning,
 * picking a photo of a QR code, and filling the form by hand. Screens main starts for a result are
 * taken from the shadow queue and answered with answer(), which feeds the result back as
 * RESULT_OK. Signed-in tests start the test server and sign in through TestSupport, then compare
 * the server's list with the local store. They also check which dialog shows and what it displays,
 * masked or live codes, and when the subscription offer opens instead of a save.
 */
package com.lemon.author

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.king.camera.scan.CameraScan
import com.lemon.author.TestSupport.texts
import com.lemon.author.TestSupport.waitUntil
import com.lemon.author.activity.AccDetailActivity
import com.lemon.author.activity.MainActivity
import com.lemon.author.activity.QRScanActivity
import com.lemon.author.activity.SubscribeActivity
import com.lemon.author.activity.WxLoginActivity
import com.lemon.author.dialog.SuccessAddAfterLoginDialog
import com.lemon.author.dialog.SuccessDialog
import com.lemon.author.ext.accountStore
import com.lemon.author.ext.appViewModel
import com.lemon.author.ext.currentOtpCode
import com.lemon.author.http.response.Account
import com.lemon.author.vm.listAllAccounts
import java.io.File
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
import org.robolectric.shadows.ShadowDialog

/** Adding an account from the main screen's add menu by scan, photo or hand. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddAccountTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity

    /**
     * The query sets SHA256, 8 digits and a 60-second period; the scan test expects these stored
     * as algorithm 2, digits 8 and interval 60.
     */
    private val uri = "otpauth://totp/GitHub:dev@example.com?secret=JBFHX9CSUMMI2IFV&algorithm=SHA256&digits=8&period=60"

    /**
     * Runs only the tasks already due, without moving the clock forward as AccountActionsTest's
     * refresh does.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open() {
        main = TestSupport.open(MainActivity::class.java).get()
    }

    @After
    fun tearDown() = TestSupport.closeActivities()

    /** Taps the add button and the menu's row [index] (scan, photo, by hand). */
    private fun addMenu(index: Int) {
        main.findViewById<View>(R.id.iv_add).performClick()
        idle()
        val rv = main.addMenu.findViewById<RecyclerView>(R.id.rv)
        // Row 0 scans, row 1 picks a photo and row 2 opens the form, as the tests use them.
        rv.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        idle()
    }

    /** The next screen main asked a result of ([expected], or a system picker when null), answered with [data]. */
    private fun answer(expected: Class<out Activity>?, data: Intent?): Intent {
        // Taking the next started result request removes it from the queue, so each request can be
        // answered only once.
        val started = shadowOf(main).nextStartedActivityForResult
        // A system picker is started by action with no component, so its class name is null, which
        // matches a null expected.
        assertEquals(expected?.name, started.intent.component?.className)
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, data)
        idle()
        return started.intent
    }

    /**
     * Empties the started queue so a later search sees only activities started after this call.
     */
    private fun drainStarted(): List<Intent> = generateSequence { shadowOf(main).nextStartedActivity }.toList()

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    private fun signIn() {
        TestSupport.startServer()
        TestSupport.signIn("wx-" + UUID.randomUUID())
        // Fails early if sign-in left no token, since every later server call needs one.
        assertTrue(AppPrefs.hasToken)
    }

    /** The accounts the server keeps for the signed-in user. */
    private fun serverAccounts(): List<Account> {
        var list: List<Account>? = null
        MainScope().launch { list = main.accountViewModel.repository.listAllAccounts().data }
        waitUntil { list != null }
        return list!!
    }

    private fun qrPng(text: String): Uri {
        // Encodes the text as a 300 by 300 module matrix; each true cell becomes a black pixel and
        // each false one a white pixel.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
            bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        }
        val file = File(app.cacheDir, "qr-${System.nanoTime()}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // A file Uri stands in the picker's answer data as a content Uri would.
        return Uri.fromFile(file)
    }

    @Test
    fun scanAsksForTheCameraAddsTheAccountAndSigningInShowsTheLiveCode() {
        open()
        main.findViewById<View>(R.id.iv_add).performClick()
        idle()
        TestSupport.screenshot(main.addMenu.window!!.decorView, File("/tmp/add-menu.png"))
        // No camera permission is granted yet, so this opens the tip popup and the permission
        // request instead of the scanner.
        addMenu(0)
        // No camera permission yet: the tip explains it while PermissionUtils asks.
        val tip = shadowOf(app).latestPopupWindow
        assertTrue(tip.isShowing)
        assertTrue(texts(tip.contentView).contains(app.getString(R.string.camera_permission_tip)))
        TestSupport.screenshot(tip.contentView.rootView, File("/tmp/add-tip.png"))
        // The permission request started its own screen; the test opens that screen by the class
        // name in its intent.
        val request = shadowOf(main).nextStartedActivity
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val permissionScreen = TestSupport.open(Class.forName(request.component!!.className) as Class<Activity>, request).get()
        // Reports the grant to that screen as its permission result, which lets main go on to
        // start the scanner.
        permissionScreen.onRequestPermissionsResult(1, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()

        // The scanner opens; the camera is not here, so its answer is delivered as it sends it.
        val scanIntent = shadowOf(main).peekNextStartedActivityForResult().intent
        val scanner = TestSupport.open(QRScanActivity::class.java, scanIntent).get()
        TestSupport.screenshot(TestSupport.activityRoot(scanner), File("/tmp/add-scan.png"))
        answer(QRScanActivity::class.java, Intent().putExtra(CameraScan.SCAN_RESULT, uri))

        // single() asserts that the scan added exactly one account.
        val added = appViewModel().accounts.value!!.single()
        assertEquals(listOf("GitHub", "dev@example.com", "JBFHX9CSUMMI2IFV"), listOf(added.service, added.account, added.secretKey))
        assertEquals(listOf(2, 8, 60), listOf(added.algorithm, added.digits, added.interval))
        assertEquals(added.secretId, accountStore().getAll().single().secretId)
        // Signed out: the code is masked and the dialog offers sign-in.
        val success = latestDialog() as SuccessDialog
        assertTrue(success.isShowing)
        val shown = texts(success.window!!.decorView)
        assertTrue(shown.containsAll(listOf(app.getString(R.string.only_login_can_add_account), app.getString(R.string.login), "GitHub")))
        // Eight asterisks, one per digit, because the scanned URI asked for 8 digits.
        assertEquals("********", texts(success.findViewById(R.id.layout_digits)).joinToString(""))
        TestSupport.screenshot(success.window!!.decorView, File("/tmp/add-success.png"))

        // Signing in from there saves the account on the server and shows it with its live code.
        success.findViewById<View>(R.id.tv_done).performClick()
        idle()
        signIn()
        answer(WxLoginActivity::class.java, null)
        waitUntil { (latestDialog() as? SuccessAddAfterLoginDialog)?.isShowing == true }
        val after = latestDialog()
        // The dialog first shows a placeholder and then the live code; the wait ends when every
        // character is a digit.
        waitUntil { texts(after.findViewById(R.id.layout_digits)).joinToString("").all(Char::isDigit) }
        assertEquals(added.secretId, serverAccounts().single().secretId)
        after.findViewById<View>(R.id.iv_copy).performClick()
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        // The copied text must match the code computed now and have 8 characters; the message
        // shows the actual clip on failure.
        assertTrue(clip, clip == added.currentOtpCode() && clip.length == 8)
        TestSupport.screenshot(after.window!!.decorView, File("/tmp/add-after-login.png"))
    }

    @Test
    fun photoSignedInIsSavedOnTheServerAndASecondOneOpensTheSubscription() {
        open()
        signIn()
        addMenu(1)
        val picker = answer(null, Intent().setData(qrPng(uri)))
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        // Waits for both the success dialog and the loading dialog to close, since the upload to
        // the server finishes asynchronously.
        waitUntil { (latestDialog() as? SuccessDialog)?.isShowing == true && !main.loadingDialog.isShowing }
        val shown = texts(latestDialog().window!!.decorView)
        assertTrue(shown.containsAll(listOf(app.getString(R.string.account_added), app.getString(R.string.done))))
        val saved = serverAccounts().single()
        // The interval is compared as a string in the same list as the other fields.
        assertEquals(listOf("GitHub", "dev@example.com", "JBFHX9CSUMMI2IFV", "60"),
            listOf(saved.service, saved.account, saved.secretKey, saved.interval.toString()))
        assertEquals(saved.secretId, accountStore().getAll().single().secretId)

        // Without a subscription the server keeps one secret: the next one opens the offer.
        latestDialog().dismiss()
        // Clears earlier starts so the search below cannot match an old intent.
        drainStarted()
        addMenu(1)
        // The same URI with a different secret makes a second account.
        answer(null, Intent().setData(qrPng(uri.replace("JBFHX9CSUMMI2IFV", "GEZDGNBVGY3TQOJQ"))))
        var offer: Intent? = null
        // Polls until the subscription screen has been started, because the server's refusal
        // arrives asynchronously.
        waitUntil { offer = drainStarted().firstOrNull { it.component?.className == SubscribeActivity::class.java.name }; offer != null }
        // The extra tells the subscription screen which path opened it; this path sets this value.
        assertEquals("扫描", offer!!.getStringExtra("KEY_FROM_PAGE_TYPE"))
        // The refused second secret was not saved, so the server still holds only one.
        assertEquals(1, serverAccounts().size)
    }

    @Test
    fun byHandTheFormAddsTheAccountAndABadSecretSavesNothing() {
        open()
        addMenu(2)
        val formIntent = shadowOf(main).peekNextStartedActivityForResult().intent
        val form = TestSupport.open(AccDetailActivity::class.java, formIntent).get()
        form.findViewById<EditText>(R.id.et_service).setText("Mail")
        form.findViewById<EditText>(R.id.et_account).setText("me@example.com")
        // A secret that is not base32 is rejected with a toast and the form stays open.
        form.findViewById<EditText>(R.id.et_secret).setText("NOT-BASE32")
        form.findViewById<EditText>(R.id.et_backup_code).setText("1234 5678")
        form.findViewById<View>(R.id.rb_sha512).performClick()
        form.findViewById<View>(R.id.rb_digit_8).performClick()
        form.findViewById<EditText>(R.id.et_interval).setText("45")
        TestSupport.screenshot(TestSupport.activityRoot(form), File("/tmp/add-form.png"))
        form.findViewById<View>(R.id.tv_save).performClick()
        idle()
        assertEquals(app.getString(R.string.wrong_secrect_key), TestSupport.toastText())
        assertFalse(form.isFinishing)

        // Spaces are accepted; the stored secret below has them removed.
        form.findViewById<EditText>(R.id.et_secret).setText("JBSW Y3DP EHPK 3PXP")
        form.findViewById<View>(R.id.tv_save).performClick()
        assertTrue(form.isFinishing)
        // The form's result intent is passed back to main, which stores the account and shows the
        // success dialog.
        answer(AccDetailActivity::class.java, shadowOf(form).resultIntent)
        val added = accountStore().getAll().single()
        assertEquals(listOf("Mail", "me@example.com", "JBFHX9CSUMMI2IFV", "1234 5678"),
            listOf(added.service, added.account, added.secretKey, added.backupCode))
        // SHA512 is stored as 3, beside the chosen 8 digits and the typed 45-second interval.
        assertEquals(listOf(3, 8, 45), listOf(added.algorithm, added.digits, added.interval))
        assertTrue(latestDialog() is SuccessDialog)
    }

    @Test
    fun aQrThatIsNotOtpauthAddsNothingAndSaysSo() {
        open()
        // A scanned text that is not an otpauth URI shows the no-code alert and adds nothing.
        main.handleData(Intent().putExtra(CameraScan.SCAN_RESULT, "https://example.com/not-a-secret"))
        idle()
        assertTrue(main.alertDialog.isShowing)
        assertTrue(texts(main.alertDialog.window!!.decorView).contains(app.getString(R.string.no_qr_code_found)))
        // A photo without any QR code ends the same way.
        main.alertDialog.dismiss()
        // A null result, as from a photo with no readable code, ends in the same alert.
        main.handleData(Intent().putExtra(CameraScan.SCAN_RESULT, null as String?))
        idle()
        assertTrue(main.alertDialog.isShowing)
        assertTrue(appViewModel().accounts.value!!.isEmpty())
        assertTrue(accountStore().getAll().isEmpty())
    }
}
