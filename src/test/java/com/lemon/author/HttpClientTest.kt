/*
 * Calls AccountApi's suspend functions against the server that TestSupport.startServer() starts
 * before each test, then inspects what that server received. One test checks the headers that go
 * out. It also checks that X-Token appears only once AppPrefs.token holds the token returned by
 * registerLoginWx. The other test checks that a refused call surfaces as ApiException with the
 * server's code and message, and that BaseResp keeps the server time from that response.
 */
package com.lemon.author

import app.api.AccountApi
import app.prefs.AppPrefs
import com.lemon.author.http.exception.ApiException
import com.lemon.author.http.response.Account
import com.lemon.author.http.response.BaseResp
import com.lemon.author.vm.addAccount
import com.lemon.author.vm.registerLoginWx
import com.lemon.author.vm.getUserInfo
import kotlin.math.abs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.AuthServer

/** The app's calls go through ApiClient's interceptors to the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class HttpClientTest {
    private val api = AccountApi.instance
    private lateinit var server: AuthServer

    @Before
    fun server() {
        server = TestSupport.startServer()
    }

    /**
     * runBlocking bridges the suspend call into assertThrows' plain lambda. The caught
     * ApiException is returned so callers can check its code and message; if the call returns
     * normally, the test fails here.
     */
    private fun failure(call: suspend () -> Unit): ApiException =
        assertThrows(ApiException::class.java) { runBlocking { call() } }

    @Test
    fun signedInCallsCarryHeadersAndToken() = runBlocking {
        // Signed out: no X-Token goes out, so the server does not know the caller.
        assertEquals("TOKEN_INVALID", failure { api.getUserInfo() }.code)
        assertEquals("ANDROID", server.lastHeader("platform"))
        assertNull(server.lastHeader("X-Token"))

        // The data of the sign-in response becomes the token that every later request is expected
        // to send in X-Token.
        AppPrefs.token = api.registerLoginWx("wx-code-http").data
        assertNotNull(api.getUserInfo().data.userId)
        assertEquals(AppPrefs.token, server.lastHeader("X-Token"))
        assertEquals("com.lemon.author", server.lastHeader("packageName"))
        assertEquals("1.0.0", server.lastHeader("appVersion"))
        assertNotNull(server.lastHeader("model"))
    }

    @Test
    fun refusalBecomesApiExceptionAndServerTimeIsKept() = runBlocking {
        AppPrefs.token = api.registerLoginWx("wx-code-http-b").data
        // This first add is expected to succeed; only the second add for the same user is expected
        // to be refused.
        api.addAccount(Account(secretKey = "JBFHX9CSUMMI2IFV", service = "GitHub", account = "a@example.com"))
        // before and after bracket the refused call, so the server time kept from its response
        // must fall between them. The offset is bounded by the window's width: a call lasting 40
        // ms allows an |offsetTime| of at most 40.
        val before = System.currentTimeMillis()
        val e = failure { api.addAccount(Account(secretKey = "KRSXG5CTMVRXEZLU", service = "Mail", account = "b@example.com")) }
        val after = System.currentTimeMillis()
        assertEquals("SUBSCRIBE_COMPLETE_PLEASE", e.code)
        assertEquals("免费用户只能保存一个账号，请先订阅", e.message)
        assertTrue(BaseResp.globalServerTime in before..after)
        assertTrue(abs(BaseResp.offsetTime) <= after - before)
    }
}
