package com.lemon.author

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.http.ApiClient
import app.http.ApiConfig
import com.lemon.author.activity.dataCallback
import com.lemon.author.http.response.Account
import com.lemon.author.vm.AccountViewModel
import java.io.File
import java.nio.ByteBuffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import server.AuthServer

/** Test helpers: the server stand-in on loopback, waiting on the main looper, screenshots. */
object TestSupport {
    private var server: AuthServer? = null

    /** Starts the server stand-in once (any free port) and points the app's ApiClient at it. */
    fun startServer(): AuthServer {
        val s = server ?: AuthServer.start(0).also { server = it }
        System.setProperty("author.api.url", "http://127.0.0.1:${s.port()}/")
        ApiClient.initialize(ApiConfig.DEFAULT)
        return s
    }

    /** Runs the main looper until [done] holds, for network answers that come back on Main. */
    fun waitUntil(timeoutMs: Long = 10000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Lays the window out at 1080x1920 and writes it as PNG. */
    fun screenshot(root: View, file: File) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    fun activityRoot(activity: Activity): View = activity.window.decorView

    private val opened = mutableListOf<ActivityController<*>>()

    /** Builds and starts an activity that closeActivities() will destroy. */
    fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).setup().also { opened.add(it) }

    /** For @After: destroys what open() started, which cancels its view models' calls still in flight, so
     *  no answer of one test lands in the next one's view model. */
    fun closeActivities() {
        opened.forEach { c -> listOf({ c.pause() }, { c.stop() }, { c.destroy() }).forEach { runCatching(it) } }
        opened.clear()
    }

    /** Signs in through the app's WeChat code exchange (AccountViewModel.wxRegisterLogin) as the stand-in's user [wxCode]. */
    fun signIn(wxCode: String) {
        var done = false
        AccountViewModel().wxRegisterLogin(wxCode, dataCallback(finish = { done = true }) {})
        waitUntil { done }
    }

    /** The stand-in has no paid path: sets its user's subscribeStatus ("SUBSCRIBED", "EXPIRED" or null) in place. */
    fun setSubscribeStatus(server: AuthServer, wxCode: String, status: String?) {
        fun field(o: Any, name: String) = o.javaClass.getDeclaredField(name).apply { isAccessible = true }
        val users = field(server, "users").get(server) as Map<*, *>
        val user = users.values.first { field(it!!, "wxCode").get(it) == wxCode }!!
        field(user, "subscribeStatus").set(user, status)
    }

    /** Saves each account on the server through AccountViewModel.saveAccount, as the signed-in app does. */
    fun saveOnServer(vararg accounts: Account) = accounts.forEach {
        var done = false
        AccountViewModel().saveAccount(it, dataCallback(finish = { done = true }) {})
        waitUntil { done }
    }

    fun base32(bytes: ByteArray): String {
        val alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"
        val bits = bytes.joinToString("") { (it.toInt() and 0xff).toString(2).padStart(8, '0') }
        return bits.chunked(5).joinToString("") { alphabet[it.padEnd(5, '0').toInt(2)].toString() }
    }

    /** RFC 6238: the TOTP value of [key] with HMAC [mac] ("HmacSHA1", ...) at [millis]. */
    fun totp(key: ByteArray, mac: String, digits: Int, period: Int, millis: Long = System.currentTimeMillis()): String {
        val h = Mac.getInstance(mac).apply { init(SecretKeySpec(key, mac)) }
            .doFinal(ByteBuffer.allocate(8).putLong(millis / 1000 / period).array())
        val o = h.last().toInt() and 0xf
        val bin = ByteBuffer.wrap(h, o, 4).int and 0x7fffffff
        return (bin % Math.pow(10.0, digits.toDouble()).toInt()).toString().padStart(digits, '0')
    }

    /** The text of the last toast; ToastUtils shows it in a view of its own. */
    fun toastText(): String? = ShadowToast.getLatestToast()?.view?.let { texts(it).joinToString("") }
}
