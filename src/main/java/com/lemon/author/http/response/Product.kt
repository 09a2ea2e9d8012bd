package com.lemon.author.http.response

/**
 * A subscription on sale. Prices are display strings; days is the length of the subscription
 * (0 for lifetime).
 */
data class Product(
    val productId: String = "",
    val title: String = "",
    val price: String = "",
    val originalPrice: String = "",
    val priceUnit: String = "",
    val label: String = "",
    val subscribeType: String = "",
    val days: Int = 0,
)
