package com.lemon.author.http.response

/**
 * The signed-in user. subscribeStatus is "SUBSCRIBED" or "EXPIRED" (null when never subscribed),
 * subscribeType e.g. "LIFE_TIME"; expireTime is the subscription end in epoch ms.
 */
data class UserInfo(
    val userId: String? = null,
    val nickName: String? = null,
    val avatar: String? = null,
    val subscribeStatus: String? = null,
    val subscribeType: String? = null,
    val expireTime: Long? = null,
    val openAppPassword: Boolean? = null,
)
