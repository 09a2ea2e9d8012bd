/*
 * Forwards each request unchanged down the OkHttp chain and returns its response.
 */
package interceptor

import okhttp3.Interceptor
import okhttp3.Response

class PassThroughInterceptor :Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
