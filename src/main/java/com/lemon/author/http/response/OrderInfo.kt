package com.lemon.author.http.response

/**
 * A created order with the fields of the WeChat pay request it is paid through.
 */
data class OrderInfo(
    val orderNo: String = "",
    val appId: String = "",
    val partnerId: String = "",
    val prepayId: String = "",
    val packageValue: String = "",
    val nonceStr: String = "",
    val timeStamp: String = "",
    val sign: String = "",
)
