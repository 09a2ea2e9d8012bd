package com.lemon.author.http.response

/**
 * State of an order; "SUCCESS" once paid.
 */
data class PayStatus(
    val orderStatus: String? = null,
)
