package interceptor

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import okhttp3.Interceptor
import okhttp3.Response
import app.prefs.AppPrefs

class HeaderInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The token is read on every request, so a newly saved token applies from the next call.
        val token = AppPrefs.shared.getToken()
        // X-Token is added only for a non-empty token, so signed-out requests carry no token
        // header.
        val newReq = chain.request()
            .newBuilder()
            .vdf("appVersion", AppUtils.getAppVersionName())
            .vdf("platform", "ANDROID")
            .vdf("packageName", AppUtils.getAppPackageName())
            .vdf("manufacturer", DeviceUtils.getManufacturer())
            .vdf("model", DeviceUtils.getModel())
            .apply { if (token.isNotEmpty()) vdf("X-Token", token) }
            .build()
        return chain.proceed(newReq)
    }
}
