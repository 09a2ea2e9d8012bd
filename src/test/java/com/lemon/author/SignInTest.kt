/*
 * Robolectric tests run WeChat sign-in, sign-out and account deletion through the real screens.
 * deliverAuthCode acts as WeChat: it sends a SendAuth.Resp through the SDK's MMessageActV2
 * channel, then builds WXEntryActivity from the intent that produced, and the app passes the code
 * on to the server. lastStarted drains every recorded start and keeps the newest.
 * confirmLatestDialog confirms whichever ConfirmDialog opened last, so it must follow the click
 * that opens one. Outcomes are read from AppPrefs, from the shared view model's account list and
 * from the settings rows.
 */
package com.lemon.author

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.prefs.AppPrefs
import com.lemon.author.TestSupport.waitUntil
import com.lemon.author.activity.MainActivity
import com.lemon.author.activity.WxLoginActivity
import com.lemon.author.dialog.ConfirmDialog
import com.lemon.author.dialog.ReadPrivacyDialog
import com.lemon.author.dialog.SuccessDialog
import com.king.camera.scan.CameraScan
import com.lemon.author.ext.appViewModel
import com.lemon.author.http.response.Account
import com.qr.auth.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelmsg.SendAuth
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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

/** WeChat sign-in from the settings tab, sign-out and deleting the account, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignInTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestSupport.startServer()
    }

    /** The activity started last; earlier ones are dropped. */
    private fun lastStarted(): Intent = generateSequence { shadowOf(app).nextStartedActivity }.last()

    /**
     * Plays WeChat's part: its answer to the sign-in request, sent through the SDK's own channel (extras and
     * checksum as WeChat sends them) to the app's callback activity, which is then run.
     */
    private fun deliverAuthCode(code: String) {
        // errCode 0 marks the response as a success, so the entry activity goes on to use the code
        // it carries.
        val resp = SendAuth.Resp().apply { this.code = code; errCode = 0 }
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = WXEntryActivity::class.java.name
            bundle = Bundle().also { resp.toBundle(it); it.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG) }
        })
        // send ends in startActivity, which Robolectric only records; the entry activity is built
        // from that intent by hand.
        val intent = lastStarted()
        assertEquals(WXEntryActivity::class.java.name, intent.component?.className)
        Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup()
    }

    private fun mainOnSettings(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Switches to settings before returning the controller, which the caller keeps to pause
        // and resume the activity later.
        controller.get().binding.menuSetting.performClick()
        return controller
    }

    /**
     * A hidden view reads as an empty string, so one equality check covers both visibility and
     * text.
     */
    private fun TextView.shown() = if (visibility == View.VISIBLE) text.toString() else ""

    /**
     * The cast fails with ClassCastException if a dialog of another type is the latest one.
     */
    private fun confirmLatestDialog() {
        (ShadowDialog.getLatestDialog() as ConfirmDialog).dialogBinding.tvConfirm.performClick()
    }

    @Test
    fun signInWithDeliveredCodeThenSignOut() {
        val main = mainOnSettings()
        val name = main.get().findViewById<TextView>(R.id.tv_name)
        assertEquals(app.getString(R.string.login), name.text.toString())
        name.performClick()
        val loginIntent = lastStarted()
        assertEquals(WxLoginActivity::class.java.name, loginIntent.component?.className)
        val login = Robolectric.buildActivity(WxLoginActivity::class.java, loginIntent).setup().get()

        // The policy is not ticked: the dialog asks; disagree leaves it unticked, agree ticks it.
        login.binding.tvWxLogin.performClick()
        (ShadowDialog.getLatestDialog() as ReadPrivacyDialog).binding.tvDisagree.performClick()
        // Disagree closes the dialog without ticking the policy; the second tap, then agree, ticks
        // it.
        assertFalse(login.binding.ivChecked.isSelected)
        login.binding.tvWxLogin.performClick()
        (ShadowDialog.getLatestDialog() as ReadPrivacyDialog).binding.tvAgree.performClick()
        assertTrue(login.binding.ivChecked.isSelected)
        TestSupport.screenshot(TestSupport.activityRoot(login), File("/tmp/signin-login.png"))

        // Sign in: WeChat's answer carries the code, which the server exchanges for a token.
        login.binding.tvWxLogin.performClick()
        val wx = "signin-${System.nanoTime()}"
        // A nanoTime-based code makes a new WeChat user on each run. The login screen finishes
        // once the exchange succeeds, which the wait below relies on.
        deliverAuthCode(wx)
        waitUntil { login.isFinishing }
        assertTrue(AppPrefs.hasToken)
        val userId = AppPrefs.userInfo!!.userId!!
        TestSupport.saveOnServer(Account(secretKey = "JBFHX9CSUMMI2IFV", service = "GitHub", account = "me"))
        // Pause and resume, then wait until the name row and the account list both reflect the new
        // session.
        main.pause().resume()
        waitUntil { name.text.toString() == userId && appViewModel().accounts.value!!.size == 1 }
        // Signed in, the saved account is shown unmasked; after sign-out every account is masked
        // again.
        assertFalse(appViewModel().accounts.value!![0].needMask)
        assertEquals(app.getString(R.string.logout), main.get().findViewById<TextView>(R.id.tv_logout).shown())
        TestSupport.screenshot(TestSupport.activityRoot(main.get()), File("/tmp/signin-settings.png"))

        // Sign out (confirmed): session cleared, the accounts masked again.
        main.get().findViewById<View>(R.id.tv_logout).performClick()
        // Sign-out happens only after the confirm button; the checks below read the session right
        // after that click.
        confirmLatestDialog()
        assertFalse(AppPrefs.hasToken)
        assertEquals(null, AppPrefs.userInfo)
        assertTrue(appViewModel().accounts.value!!.all { it.needMask })
        assertEquals(app.getString(R.string.login), name.text.toString())
        assertEquals("", main.get().findViewById<TextView>(R.id.tv_logout).shown())
    }

    @Test
    fun failedExchangeShowsTheErrorAndSavesNoToken() {
        // Built directly, without the settings tab. The policy row is tapped first so the sign-in
        // tap goes past the consent check.
        val login = Robolectric.buildActivity(WxLoginActivity::class.java).setup().get()
        login.binding.layoutPolicy.performClick()
        login.binding.tvWxLogin.performClick()
        // The server refuses an empty code.
        deliverAuthCode("")
        // Waits for the loading dialog to close, so the exchange has finished before the toast and
        // prefs are read.
        waitUntil { !login.loadingDialog.isShowing }
        assertEquals("缺少参数 identityToken", TestSupport.toastText())
        assertFalse(AppPrefs.hasToken)
        // A failed exchange keeps the login screen open so the user can try again.
        assertFalse(login.isFinishing)
    }

    @Test
    fun closingSignInFromTheAddFlowDismissesTheMainLoadingDialog() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Feeds MainActivity a scan result carrying an otpauth URI, as a scanner would. Confirming
        // the success dialog while signed out leaves the main loading dialog up and starts
        // WxLoginActivity for a result.
        main.handleData(Intent().putExtra(CameraScan.SCAN_RESULT, "otpauth://totp/GitHub:me?secret=JBFHX9CSUMMI2IFV"))
        (ShadowDialog.getLatestDialog() as SuccessDialog).findViewById<View>(R.id.tv_done).performClick()
        assertTrue(main.loadingDialog.isShowing)
        val request = shadowOf(main).nextStartedActivityForResult
        val login = Robolectric.buildActivity(WxLoginActivity::class.java, request.intent).setup().get()
        login.binding.ivClose.performClick()
        // receiveResult hands the login screen's result code back to MainActivity, which must then
        // drop its loading dialog. The scanned account stays in the local list with no token.
        shadowOf(main).receiveResult(request.intent, shadowOf(login).resultCode, null)
        assertFalse(main.loadingDialog.isShowing)
        assertFalse(AppPrefs.hasToken)
        assertEquals(listOf("GitHub"), appViewModel().accounts.value!!.map { it.service })
    }

    @Test
    fun deleteAccountRevokesTheUserAndClearsTheSession() {
        val wx = "signin-revoke-${System.nanoTime()}"
        // Signs in through TestSupport and keeps the userId, to compare after the same WeChat id
        // signs in again.
        TestSupport.signIn(wx)
        val userId = AppPrefs.userInfo!!.userId
        val main = mainOnSettings()
        main.get().findViewById<View>(R.id.tv_delete_account).performClick()
        confirmLatestDialog()
        // Deletion is asynchronous; the token's removal marks that the session is gone.
        waitUntil { !AppPrefs.hasToken }
        assertEquals(app.getString(R.string.login), main.get().findViewById<TextView>(R.id.tv_name).text.toString())
        // The server forgot the user: the same WeChat user signs up anew.
        TestSupport.signIn(wx)
        // A different userId for the same WeChat id shows the earlier user no longer exists on the
        // server.
        assertNotEquals(userId, AppPrefs.userInfo!!.userId)
    }
}
