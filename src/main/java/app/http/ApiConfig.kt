package app.http

abstract class ApiConfig {
    abstract val baseUrl: String
    val connectTimeout: Long = 10000L
    val readTimeout: Long = 10000L
    val writeTimeout: Long = 3000L

    // The backend address; the system property "author.api.url" overrides it
    companion object DEFAULT : ApiConfig() {
        override val baseUrl: String get() = System.getProperty("author.api.url", "http://127.0.0.1:8089/")
    }
}

// Same backend, with the platform's certificate and host name checks set explicitly (see ApiClient.createService)
object PlatformTrustApiConfig : ApiConfig() {
    override val baseUrl: String get() = DEFAULT.baseUrl
}
