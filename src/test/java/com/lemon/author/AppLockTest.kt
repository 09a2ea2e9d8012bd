/*
 * Drives the app lock under Robolectric: a signed-in MainActivity opens PasswordActivity from
 * settings, and leaving and restarting the main screen starts LockActivity, which opens
 * PasswordActivity again to unlock. Robolectric routes neither activity results nor foreground
 * changes, so each test moves controllers through pause, stop, restart and resume in device order
 * and hands results back with receiveResult. The tests read shared global state: AppPrefs for the
 * token, user info and switches, appViewModel().lockingState for whether the lock is up, and the
 * application shadow's queue of started activities. The biometric tests replace typed codes with
 * ShadowBiometricPrompt sessions.
 */
package com.lemon.author

import android.app.Activity
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.prefs.AppPrefs
import com.lemon.author.TestSupport.waitUntil
import com.lemon.author.activity.BiometricSwitchActivity
import com.lemon.author.activity.LockActivity
import com.lemon.author.activity.MainActivity
import com.lemon.author.activity.PasswordActivity
import com.lemon.author.activity.dataCallback
import com.lemon.author.ext.appViewModel
import com.lemon.author.http.response.UserInfo
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The app lock, from the settings tab through leaving and coming back, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLockTest {

    /**
     * A getter, so each use reads the application of the environment the current test runs in.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestSupport.startServer()
        // The prompt shadow holds its current session statically; resetting it keeps
        // getCurrentPrompt null until a test shows a prompt.
        ShadowBiometricPrompt.reset()
        resetAppStatus()
    }

    /** Robolectric keeps utilcode's app-status counter between tests: activities earlier tests left started keep the app "in front". */
    private fun resetAppStatus() {
        // The singleton and its fields are private, so they are reached by reflection; a renamed
        // field throws here and fails setUp for every test.
        val impl = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl")
        val instance = impl.getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null)
        // A zero count with the background flag off means a test's first stop and restart are
        // counted from scratch, not from activities an earlier test left started.
        impl.getDeclaredField("mForegroundCount").apply { isAccessible = true }.setInt(instance, 0)
        impl.getDeclaredField("mIsBackground").apply { isAccessible = true }.setBoolean(instance, false)
    }

    private fun signIn(activity: MainActivity) {
        var done = false
        // A random id per call gives each test a new account; the finish callback sets done and
        // waitUntil polls until it has run.
        activity.accountViewModel.wxRegisterLogin("wx-" + UUID.randomUUID(), dataCallback(finish = { done = true }) {})
        waitUntil { done }
    }

    /** Opens the PasswordActivity that [from] asked for. */
    private fun passwordScreen(from: Activity): ActivityController<PasswordActivity> {
        // This removes the oldest recorded request from the shadow, so each launch can be read
        // only once; the same intent is reused so the caller's extras reach the new screen.
        val request = shadowOf(from).nextStartedActivityForResult
        assertEquals(PasswordActivity::class.java.name, request.intent.component?.className)
        return Robolectric.buildActivity(PasswordActivity::class.java, request.intent).setup()
    }

    private fun type(screen: PasswordActivity, code: String) {
        val keys = screen.binding.run { listOf(btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9) }
        // Each character's offset from '0' indexes the key list, so "4321" clicks btn4, btn3,
        // btn2, btn1; a non-digit falls outside 0..9 and throws.
        code.forEach { keys[it - '0'].performClick() }
    }

    /**
     * Counts the selected dots among the four, so 0 means the entry was cleared.
     */
    private fun dotsOn(screen: PasswordActivity) = screen.binding.run { listOf(dot1, dot2, dot3, dot4) }.count { it.isSelected }

    /** Stops a finished password screen and gives its result to [from] as the system would. */
    private fun returnResult(screen: ActivityController<PasswordActivity>, from: Activity) {
        // resultCode is complete only once finish() has been called, so the wait must come before
        // reading it.
        waitUntil { screen.get().isFinishing }
        val result = shadowOf(screen.get())
        // Delivers the result to the caller's onActivityResult, keyed by the same request intent.
        shadowOf(from).receiveResult(screen.get().intent, result.resultCode, result.resultIntent)
        // Not destroyed: Robolectric drops WXManager's receiver for every screen at the first unregister.
        screen.pause().stop()
    }

    private fun settingsRow(main: MainActivity, id: Int) {
        // The tab is selected first so that the row with [id] is in the view hierarchy when it is
        // looked up.
        main.selectTab(3)
        main.findViewById<View>(id).performClick()
    }

    /**
     * Pops started intents until the queue returns null, so any other starts are consumed along
     * the way; null means no LockActivity was started.
     */
    private fun nextLockScreen(): Intent? =
        generateSequence { shadowOf(app).nextStartedActivity }
            .firstOrNull { it.component?.className == LockActivity::class.java.name }

    /**
     * Only direct children of the decor view are checked; an ImageView there is taken as the blur
     * overlay.
     */
    private fun blurOn(activity: Activity) =
        (activity.window.decorView as FrameLayout).let { root ->
            (0 until root.childCount).any { root.getChildAt(it) is ImageView }
        }

    @Test
    fun setPasswordLeaveAndComeBackThenWrongAndRightUnlock() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        signIn(main.get())

        // Settings: set 4321 as the lock password.
        settingsRow(main.get(), R.id.menu_password)
        val set = passwordScreen(main.get())
        // The title confirms the screen opened in set-password mode, not in verify mode.
        assertEquals("请设置4位数字密码", set.get().binding.tvTitle.text.toString())
        type(set.get(), "4321")
        returnResult(set, main.get())
        waitUntil { AppPrefs.userInfo?.openAppPassword == true }
        // Clears starts queued so far, so the later search finds only the lock screen started by
        // coming back.
        shadowOf(app).clearNextStartedActivities()

        // Leave the app and come back: the lock screen opens, the main screen is covered.
        main.pause().stop()
        main.restart().resume()
        val lockIntent = nextLockScreen()
        assertNotNull("lock screen opened", lockIntent)
        val lock = Robolectric.buildActivity(LockActivity::class.java, lockIntent).setup()
        // lockingState must be true while the lock screen is up; the last step of the test expects
        // false.
        assertEquals(true, appViewModel().lockingState.value)
        // Idles the main looper 300 ms so the delayed overlay work runs before the decor view is
        // inspected.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        assertTrue("blur overlay", blurOn(main.get()))
        TestSupport.screenshot(main.get().window.decorView, File("/tmp/applock-blur.png"))

        // The password screen is not covered; back or leaving the app does not get past it, nor stack a second lock.
        val verify = passwordScreen(lock.get())
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        assertFalse(blurOn(verify.get()))
        TestSupport.screenshot(verify.get().window.decorView, File("/tmp/applock-verify.png"))
        // In verify mode the close icon is hidden, and the back press below must leave the screen
        // open.
        assertEquals(View.GONE, verify.get().binding.ivClose.visibility)
        verify.get().onBackPressedDispatcher.onBackPressed()
        assertFalse(verify.get().isFinishing)
        shadowOf(app).clearNextStartedActivities()
        main.pause().stop()
        lock.pause().stop()
        verify.pause().stop()
        // Only the password screen comes back to the front here, so the null below shows that no
        // second lock was started.
        verify.restart().resume()
        assertNull(nextLockScreen())

        // Wrong: says so and clears the dots; right: unlocks and returns to the main screen.
        type(verify.get(), "1111")
        // The check runs asynchronously, so the test waits for the tip before checking it and the
        // cleared dots.
        waitUntil { verify.get().binding.tvTip.text.isNotEmpty() }
        assertEquals("密码错误", verify.get().binding.tvTip.text.toString())
        assertEquals(0, dotsOn(verify.get()))
        assertFalse(verify.get().isFinishing)
        type(verify.get(), "4321")
        waitUntil { verify.get().isFinishing }
        // The unlock passes no data, so only the result code is delivered to the lock screen.
        shadowOf(lock.get()).receiveResult(verify.get().intent, shadowOf(verify.get()).resultCode, null)
        // Resuming the lock screen after the result is what makes it finish.
        lock.restart().resume()
        assertTrue(lock.get().isFinishing)
        main.restart().resume()
        verify.pause().stop()
        // The lock screen is destroyed to end the lock, after which lockingState must read false
        // and the overlay must be gone.
        lock.pause().stop().destroy()
        assertEquals(false, appViewModel().lockingState.value)
        assertFalse(blurOn(main.get()))
    }

    @Test
    fun changeThenRemoveThePassword() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        signIn(main.get())
        settingsRow(main.get(), R.id.menu_password)
        passwordScreen(main.get()).also { type(it.get(), "1234"); returnResult(it, main.get()) }
        waitUntil { AppPrefs.userInfo?.openAppPassword == true }

        // Change: the old password first, then the new one, which the server takes with the old as proof.
        settingsRow(main.get(), R.id.menu_edit_password)
        val change = passwordScreen(main.get())
        // Unlike verify mode, change mode shows the close icon.
        assertEquals(View.VISIBLE, change.get().binding.ivClose.visibility)
        type(change.get(), "1234")
        // After the old code is accepted, the same screen switches its title to the set-password
        // prompt for the new code.
        waitUntil { change.get().binding.tvTitle.text.toString() == "请设置4位数字密码" }
        type(change.get(), "9876")
        returnResult(change, main.get())
        assertEquals(Activity.RESULT_OK, shadowOf(change.get()).resultCode)

        // Remove: the old password is refused now, the new one removes the lock.
        settingsRow(main.get(), R.id.menu_password)
        val remove = passwordScreen(main.get())
        type(remove.get(), "1234")
        // The wait for the refusal tip keeps the second code from being typed before the first has
        // been checked.
        waitUntil { remove.get().binding.tvTip.text.isNotEmpty() }
        type(remove.get(), "9876")
        returnResult(remove, main.get())
        assertEquals(Activity.RESULT_OK, shadowOf(remove.get()).resultCode)
        waitUntil { AppPrefs.userInfo?.openAppPassword == false }
        // With the password removed and the auto-lock switch never turned on in this test, no lock
        // is required.
        assertFalse(LockActivity.isLockRequired)
    }

    @Test
    fun lockIsRequiredOnlyWithTokenAndSwitchOrPassword() {
        AppPrefs.isAutoLockSwitch = true
        // Each step changes one input: no token means no lock even with the switch on; with a
        // token, the switch or a stored openAppPassword of true requires one.
        assertFalse("no token", LockActivity.isLockRequired)
        AppPrefs.token = "t"
        assertTrue("switch on", LockActivity.isLockRequired)
        AppPrefs.isAutoLockSwitch = false
        assertFalse("no user info", LockActivity.isLockRequired)
        AppPrefs.saveUserInfo(UserInfo(userId = "u", openAppPassword = false))
        assertFalse("no password", LockActivity.isLockRequired)
        AppPrefs.saveUserInfo(UserInfo(userId = "u", openAppPassword = true))
        assertTrue("password", LockActivity.isLockRequired)
    }

    @Test
    fun biometricSwitchThenLockAsksForTheFingerprint() {
        // Marks the device as able to authenticate, so turning the switch on leads to a prompt
        // instead of the refusal in the next test.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        val switch = Robolectric.buildActivity(BiometricSwitchActivity::class.java).setup()
        TestSupport.screenshot(switch.get().window.decorView, File("/tmp/applock-switch.png"))
        // Setting isChecked fires the switch's listener, which stores the setting and shows the
        // prompt.
        switch.get().binding.switchBiometric.isChecked = true
        assertTrue(AppPrefs.isAutoLockSwitch)
        assertTrue(switch.get().binding.switchBiometric.isChecked)
        assertNotNull("prompt shown", ShadowBiometricPrompt.getCurrentPrompt())
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        ShadowLooper.idleMainLooper()
        // The toast's view is searched for its texts, and the only text must be the success
        // string.
        assertEquals(listOf(app.getString(R.string.authenticate_successfully)), TestSupport.texts(ShadowToast.getLatestToast().view!!))

        // The lock screen asks for the fingerprint, not the password; a failure asks again.
        AppPrefs.token = "t"
        val lock = Robolectric.buildActivity(LockActivity::class.java).setup()
        // With the biometric switch on, the lock screen shows a prompt instead of starting
        // PasswordActivity.
        assertNull("no password screen", shadowOf(lock.get()).nextStartedActivityForResult)
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_CANCELED, "取消")
        // A cancelled prompt must neither finish the lock screen nor skip the next success, so the
        // looper is idled 600 ms before checking.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        assertFalse(lock.get().isFinishing)
        // Back leaves the app but does not close the lock screen.
        lock.get().onBackPressed()
        assertFalse(lock.get().isFinishing)
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        ShadowLooper.idleMainLooper()
        assertTrue(lock.get().isFinishing)

        // Turned off it stays off.
        switch.get().binding.switchBiometric.isChecked = false
        assertFalse(AppPrefs.isAutoLockSwitch)
    }

    @Test
    fun unsupportedDeviceTurnsTheSwitchBackOffWithoutPrompt() {
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        val switch = Robolectric.buildActivity(BiometricSwitchActivity::class.java).setup()
        // When the device cannot authenticate, turning the switch on flips it back off, saves no
        // setting and shows no prompt.
        switch.get().binding.switchBiometric.isChecked = true
        assertFalse(AppPrefs.isAutoLockSwitch)
        assertFalse(switch.get().binding.switchBiometric.isChecked)
        ShadowLooper.idleMainLooper()
        assertEquals(app.getString(R.string.not_support_biometric_authentication), TestSupport.toastText())
        // Only requires that the switch screen has written a positive lastLockTime.
        assertTrue(AppPrefs.lastLockTime > 0)
        assertNull(ShadowBiometricPrompt.getCurrentPrompt())
    }

    @Test
    fun repeatedOrWithdrawnLockingLeavesOneOverlayOrNone() {
        // The log is cleared first so that a crash during overlay handling would show as non-empty
        // text below.
        LogManager.clearLog()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        appViewModel().lockingState.value = true
        // Setting true twice must still leave a single overlay.
        appViewModel().lockingState.value = true
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        val root = main.get().window.decorView as FrameLayout
        assertEquals(1, (0 until root.childCount).count { root.getChildAt(it) is ImageView })
        assertEquals("no crash", "", LogManager.readLog())

        appViewModel().lockingState.value = false
        appViewModel().lockingState.value = true
        // Only the last value counts: after false, true, false, no overlay remains.
        appViewModel().lockingState.value = false
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        assertFalse(blurOn(main.get()))
    }
}
