package app.http

abstract class ApiConfig {
    abstract val baseUrl: String
    val connectTimeout: Long = 10000L
    val readTimeout: Long = 10000L
    val writeTimeout: Long = 3000L
}
