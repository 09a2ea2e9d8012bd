/*
 * Carries a failed API call's URL, code, request and response bodies as an IOException; message
 * and tip both return msg.
 */
package com.lemon.author.http.exception

import java.io.IOException

class ApiException(
    private val url: String,
    val code: String,
    private val msg: String,
    private val requestBody: String,
    private val respBody: String
) : IOException() {

    override val message: String
        get() = msg

    val tip: String
        get() = msg
}
