/*
 * Adds app version, platform, package name, device manufacturer and model headers to every
 * outgoing request, plus an X-Token header from AppPrefs when the stored token is not empty.
 */
package interceptor

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import okhttp3.Interceptor
import okhttp3.Response
import app.prefs.AppPrefs

class HeaderInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Read on each request, so a changed token applies from the next call.
        val token = AppPrefs.token
        // header() replaces any existing value with the same name instead of adding a second one.
        val newReq = chain.request()
            .newBuilder()
            .header("appVersion", AppUtils.getAppVersionName())
            .header("platform", "ANDROID")
            .header("packageName", AppUtils.getAppPackageName())
            .header("manufacturer", DeviceUtils.getManufacturer())
            .header("model", DeviceUtils.getModel())
            .apply { if (token.isNotEmpty()) header("X-Token", token) }
            .build()
        return chain.proceed(newReq)
    }
}
