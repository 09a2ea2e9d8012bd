/*
 * Builds the Retrofit AuthApi service that other code reaches through accountServer. initialize
 * runs createService under a lock. createService stacks the interceptors, adds full-body logging
 * in debug builds with output split by logChunked, and applies the config's connect and read
 * timeouts. Only for PlatformTrustApiConfig does it install a socket factory and trust manager
 * from the platform's default TrustManagerFactory, plus the default host name verifier. Gson gets
 * UriTypeAdapter so Uri fields map to and from JSON strings. Reading accountServer before
 * initialize has run throws UninitializedPropertyAccessException.
 */
package app.http

import android.annotation.SuppressLint
import android.net.Uri
import androidx.core.net.toUri
import app.api.AuthApi
import com.blankj.utilcode.util.AppUtils
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import interceptor.CloseResponseInterceptor
import interceptor.ErrorWrapInterceptor
import interceptor.HeaderInterceptor
import interceptor.PassThroughInterceptor
import java.io.IOException
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import log.Logger
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

object ApiClient {
    /**
     * Volatile, so a service assigned by initialize on one thread is seen by readers on other
     * threads; each later initialize replaces it.
     */
    @Volatile
    lateinit var accountServer: AuthApi

    @JvmStatic
    fun logChunked(message: String) {
        // Each logged piece holds at most 3500 characters: an 8000-character body is logged as
        // 3500, 3500 and 1000.
        message.chunked(3500).forEach {
            Logger.instance.log(it)
        }
    }

    fun createService(env: ApiConfig) {
        // OkHttp runs application interceptors in the order they are added, so
        // ErrorWrapInterceptor sees the request first and the response last.
        val okHttpBuilder = OkHttpClient.Builder()
            .addInterceptor(ErrorWrapInterceptor())
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(PassThroughInterceptor())
            .addInterceptor(CloseResponseInterceptor())
        if (AppUtils.isAppDebug()) {
            val httpLoggingInterceptor = HttpLoggingInterceptor { logChunked(it) }
            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            // Added after the other four, so the log shows the request as those interceptors have
            // already changed it.
            okHttpBuilder.addInterceptor(httpLoggingInterceptor)
        }
        // Both values are in milliseconds: the ApiConfig default of 10000 gives ten seconds.
        okHttpBuilder
            .connectTimeout(env.connectTimeout, TimeUnit.MILLISECONDS)
            .readTimeout(env.readTimeout, TimeUnit.MILLISECONDS)

        // This environment sets the platform's certificate and host name checks explicitly
        val okHttpClient =
            if (env == PlatformTrustApiConfig) {
                // The comparison matches only the PlatformTrustApiConfig singleton; DEFAULT and
                // any other config take the else branch with OkHttp's own defaults.
                okHttpBuilder
                    .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
                    .sslSocketFactory(createSslSocketFactory(), createTrustManager())
                    .build()
            } else {
                okHttpBuilder.build()
            }
        val gson = GsonBuilder()
            .registerTypeAdapter(Uri::class.java, UriTypeAdapter()) // 注册自定义 Adapter
            .create()

        val retrofit = Retrofit.Builder()
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
            .baseUrl(env.baseUrl)
            .client(okHttpClient)
            .build()
        // Assigned last, so readers keep the previous service until the new one is fully built.
        accountServer = retrofit.create(AuthApi::class.java)
    }

    @SuppressLint("CustomX509TrustManager")
    class TrustAllManager : X509TrustManager {
        override fun checkClientTrusted(
            chain: Array<out X509Certificate>?,
            authType: String?
        ) {
        }

        override fun checkServerTrusted(
            chain: Array<out X509Certificate>?,
            authType: String?
        ) {
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return emptyArray() // 信任所有
        }
    }

    /**
     * Maps between JSON and Uri: "" and JSON null both read as null, other strings are parsed with
     * toUri, and a null Uri is written as JSON null.
     */
    class UriTypeAdapter : TypeAdapter<Uri?>() {
        @Throws(IOException::class)
        override fun read(reader: JsonReader): Uri? {
            // A JSON null is read as a null Uri
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            val str = reader.nextString()
            if (str.length > 0) {
                return str.toUri()
            }
            return null
        }

        @Throws(IOException::class)
        override fun write(out: JsonWriter, value: Uri?) {
            out.value(value?.toString())
        }
    }
    
    /**
     * The null key managers mean no client certificate is offered; trust decisions come from
     * createTrustManager.
     */
    fun createSslSocketFactory(): SSLSocketFactory {
        val trustManagers = arrayOf<TrustManager>(createTrustManager())
        val sslContext = SSLContext.getInstance("SSL")
        sslContext.init(null, trustManagers, SecureRandom())
        return sslContext.socketFactory
    }

    fun createTrustManager(): X509TrustManager {
        // Initialising with a null KeyStore makes the factory load the platform's default trust
        // store; first throws NoSuchElementException if no X509TrustManager is returned.
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        return factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
    }

    /**
     * Concurrent initialize calls run one at a time, so two client builds never interleave.
     */
    @Synchronized
    fun initialize(env: ApiConfig) {
        createService(env)
    }

}
