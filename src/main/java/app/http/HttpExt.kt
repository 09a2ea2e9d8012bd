/*
 * Helpers for OkHttp requests and responses, plus a map builder that drops null values; JvmName
 * exposes them to Java as static methods of HttpExt.
 */
@file:JvmName("HttpExt")
package app.http

import okio.Buffer
import okhttp3.Request
import okhttp3.Response
import java.nio.charset.StandardCharsets

/**
 * A null value drops the pair, and a repeated key keeps the last value: ("a" to 1, "b" to null,
 * "a" to 2) gives {a=2}.
 */
fun <T : Any> toMapNotNull(vararg pairs: Pair<String, T?>): Map<String, T> {
    val map = mutableMapOf<String, T>()

    for ((key, value) in pairs) {
        if (value != null) {
            map[key] = value
        }
    }
    return map
}
fun Request.isMultipart(): Boolean{
    val contentType = this.body?.contentType()
    return contentType?.toString()?.contains("multipart/form-data", ignoreCase = true) == true
}

fun Response.readResponseBody(): String {
    val source = this.body?.source()
    source?.request(Long.MAX_VALUE) // 把整个响应体读进内存
    // Reading from a clone leaves the buffered bytes in place, so the body can still be consumed
    // afterwards.
    return source?.buffer?.clone()?.readString(StandardCharsets.UTF_8) ?: ""
}

fun Request.requestBodyToString(): String {
    val buffer = Buffer()
    body?.writeTo(buffer)
    return buffer.readString(StandardCharsets.UTF_8)
}
