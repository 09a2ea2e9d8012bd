package com.qr.auth.wxapi

/**
 * WeChat opens this with the payment answer. SubscribeActivity polls the order's status with the server, so the answer
 * itself is only handed to the SDK and the screen closes.
 */
class WXPayEntryActivity : WXEntryActivity()
