package com.lemon.author.http.response

/**
 * Envelope of every server answer: ret "1" means success and carries data; any other ret carries
 * errCode and errMsg. serverTime is the server clock in epoch ms.
 */
class BaseResp<T>(
    val data: T,
    val ret: String? = null,
    val errCode: String? = null,
    val errMsg: String? = null,
    val serverTime: Long = 0,
) {
    companion object {
        /** serverTime of the last answer. */
        var globalServerTime: Long = 0

        /** Local minus server time, as of the last answer. */
        var offsetTime: Long = 0

        /** The current time on the server's clock. */
        val time: Long
            get() = System.currentTimeMillis() - offsetTime
    }
}
