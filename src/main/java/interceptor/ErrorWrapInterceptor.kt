/*
 * Turns each failed call into an ApiException that carries the URL, the request body text and any
 * response body already read. A status of 500 or above, a parsed body whose ret is not "1", or any
 * error thrown on the way all end in an ApiException; otherwise the original response is returned.
 * Each body that parses also updates the shared server time and clock offset on BaseResp.
 */
package interceptor

import com.google.gson.Gson
import com.lemon.author.R
import com.lemon.author.ext.resString
import com.lemon.author.http.exception.ApiException
import com.lemon.author.http.response.BaseResp
import app.http.isMultipart
import app.http.readResponseBody
import app.http.requestBodyToString
import okhttp3.Interceptor
import okhttp3.Response

class ErrorWrapInterceptor : Interceptor {
    private val gson = Gson()

    override fun intercept(chain: Interceptor.Chain): Response {
        var responseBody = ""
        val req = chain.request()
        val url = req.url.toUrl().toString()
        // Multipart bodies are recorded as a fixed placeholder rather than turned into text.
        val requestBodyString = if (req.isMultipart()) "{FormData}" else req.requestBodyToString()
        var response: Response? = null
        try {
            response = chain.proceed(req)
            val httpCode = response.code
            // Checked before the body is read, so server errors carry an empty response body in
            // the exception.
            if (httpCode >= 500) {
                throw ApiException(url, "CODE_ERROR_SERVER", R.string.network_error.resString(), requestBodyString, "")
            }
            responseBody = response.readResponseBody()
            val resp = gson.fromJson(responseBody, BaseResp::class.java)
            BaseResp.globalServerTime = resp.serverTime
            // The offset is local clock minus server time: local 1,000,500 and server 1,000,000
            // give 500 ms.
            BaseResp.offsetTime = System.currentTimeMillis() - resp.serverTime
            if (resp.ret != "1") {
                throw ApiException(
                    url,
                    resp.errCode.orEmpty(),
                    resp.errMsg.orEmpty(),
                    requestBodyString,
                    responseBody
                )
            }
        } catch (t: Throwable) {
            // The failed response is closed, so its connection is released. ApiException passes
            // through unchanged; any other error, including a JSON parse failure, becomes
            // CODE_ERROR_UNKNOWN.
            response?.close()
            when(t){
                is ApiException->{
                    throw t
                }else->{
                    throw ApiException(url, "CODE_ERROR_UNKNOWN",
                        t.message?:t::class.java.simpleName,
                        requestBodyString,
                        responseBody
                    )
                }
            }
        }

        // Cannot be null here, because every path that leaves response null has already thrown
        // inside the try.
        return response!!
    }

}
