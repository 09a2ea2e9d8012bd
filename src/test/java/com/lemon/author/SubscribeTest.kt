package com.lemon.author

import android.app.Application
import android.graphics.Paint
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.AccountApi
import app.http.ApiClient
import app.prefs.AppPrefs
import com.lemon.author.TestSupport.texts
import com.lemon.author.TestSupport.waitUntil
import com.lemon.author.activity.MainActivity
import com.lemon.author.activity.SubscribeActivity
import com.lemon.author.ext.appViewModel
import com.lemon.author.http.response.Account
import com.lemon.author.vm.getPayStatus
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The subscription screen against the server stand-in, where payment never succeeds. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SubscribeTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** The body of each call the app makes to the server, by method name, in order. */
    private val calls = mutableListOf<Pair<String, Map<*, *>?>>()

    /** Records the app's server calls and passes them on unchanged. */
    private fun recordCalls() {
        // By reflection: Kotlin reads AuthApi's class file by its Kotlin metadata, which names another class.
        val field = ApiClient::class.java.getDeclaredField("accountServer").apply { isAccessible = true }
        val real = field.get(ApiClient)
        field.set(ApiClient, Proxy.newProxyInstance(field.type.classLoader, arrayOf(field.type)) { _, m, args ->
            synchronized(calls) { calls += m.name to args?.firstOrNull() as? Map<*, *> }
            try { m.invoke(real, *args.orEmpty()) } catch (e: InvocationTargetException) { throw e.targetException }
        })
    }

    private fun bodies(name: String) = synchronized(calls) { calls.filter { it.first == name }.map { it.second!! } }

    /** Lets the main looper's clock run, for delays on Main. */
    private fun tick() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))

    private fun rows(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it) }

    @Test
    fun productsListedOrderCreatedStaysUnpaidAndTheAccountStaysMasked() {
        val server = TestSupport.startServer()
        val wx = "subscribe-${System.nanoTime()}"
        TestSupport.signIn(wx)
        TestSupport.saveOnServer(Account(secretKey = "JBSWY3DPEHPK3PXP", service = "GitHub", account = "me"))
        // A lapsed subscriber: every account is masked.
        TestSupport.setSubscribeStatus(server, wx, "EXPIRED")
        recordCalls()

        // The masked row leads to the offer.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val list = main.get().findViewById<RecyclerView>(R.id.rv)
        waitUntil { tick(); rows(list).any { it.findViewById<View>(R.id.tv_service) != null && appViewModel().accounts.value!!.single().needMask } }
        generateSequence { shadowOf(app).nextStartedActivity }.count()
        rows(list).first { it.findViewById<View>(R.id.tv_service) != null }.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SubscribeActivity::class.java.name, intent.component?.className)

        // The server's products: title, price, struck-through original price, weekly price; the first one selected.
        val controller = Robolectric.buildActivity(SubscribeActivity::class.java, intent).setup()
        val screen = controller.get()
        waitUntil { tick(); screen.binding.rv.childCount == 3 }
        val products = rows(screen.binding.rv)
        assertEquals(listOf("月度会员", "年度会员", "永久会员"), products.map { it.findViewById<TextView>(R.id.tv_title).text.toString() })
        val month = products[0]
        assertTrue(texts(month).containsAll(listOf("12.00", "18.00", "2.80/周")))
        assertFalse(texts(products[2]).any { it.endsWith("/周") })
        assertTrue(month.findViewById<TextView>(R.id.tv_original_price).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        assertTrue(month.findViewById<TextView>(R.id.tv_title).isSelected)
        TestSupport.screenshot(TestSupport.activityRoot(screen), File("/tmp/subscribe.png"))

        // The yearly product by Alipay, then back to WeChat pay: one check at a time.
        products[1].performClick()
        tick()
        assertTrue(rows(screen.binding.rv)[1].findViewById<TextView>(R.id.tv_title).isSelected)
        assertFalse(rows(screen.binding.rv)[0].findViewById<TextView>(R.id.tv_title).isSelected)
        val titleColor = { row: Int -> rows(screen.binding.rv)[row].findViewById<TextView>(R.id.tv_title).currentTextColor }
        assertEquals(screen.getColor(R.color.mainColor), titleColor(1))
        assertEquals(screen.getColor(R.color.textColor3), titleColor(0))
        screen.binding.layoutAli.performClick()
        assertTrue(screen.binding.ivAliCheck.isSelected && !screen.binding.ivWxCheck.isSelected)
        screen.binding.layoutWx.performClick()
        assertTrue(screen.binding.ivWxCheck.isSelected && !screen.binding.ivAliCheck.isSelected)

        // Subscribe: the order is created and polled; the billing side answers unpaid, so the screen waits.
        screen.binding.tvSubscribe.performClick()
        waitUntil { tick(); bodies("queryTradeStatus").size >= 3 }
        assertEquals(listOf(mapOf("productId" to "YEAR", "tradeMethod" to "WECHAT")), bodies("tradePay"))
        val orderNo = bodies("queryTradeStatus").map { it["orderNo"] }.distinct().single() as String
        assertEquals("NOTPAY", runBlocking { AccountApi.instance.getPayStatus(orderNo).data.orderStatus })
        assertFalse(screen.loadingDialog.isShowing)
        assertFalse(screen.isFinishing)

        // Closing the screen stops the polling; the user stays unsubscribed and the account masked.
        screen.binding.ivClose.performClick()
        controller.pause().stop().destroy()
        val polls = bodies("queryTradeStatus").size
        repeat(8) { tick() }
        assertEquals(polls, bodies("queryTradeStatus").size)
        val before = appViewModel().accounts.value
        main.pause().resume()
        waitUntil { tick(); appViewModel().accounts.value !== before }
        assertFalse(AppPrefs.isSubscribed)
        assertTrue(appViewModel().accounts.value!!.single().needMask)
        assertEquals("******", texts(rows(list).first { it.findViewById<View>(R.id.tv_service) != null }.findViewById(R.id.layout_digits)).joinToString(""))
    }
}
