package com.qr.auth.wxapi

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.lemon.author.http.response.OrderInfo
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The WeChat SDK entry: sign-in and payment requests go out through it, and WXEntryActivity hands
 * WeChat's sign-in answer to onAuthCode.
 *
 * Where the WeChat app is not installed, sendReq returns false and a run plays WeChat's part: it
 * sends the answer (e.g. SendAuth.Resp.toBundle plus ConstantsAPI.Token.WX_TOKEN_KEY =
 * WX_TOKEN_VALUE_MSG) through the SDK's MMessageActV2.send to the callback activity, which adds
 * the extras and checksum handleIntent checks.
 */
object WXManager {
    const val APP_ID = "wx0000000000000000"

    private var api: IWXAPI? = null

    /**
     * Set by the screen waiting for sign-in; gets the SendAuth code when the user allowed it.
     */
    var onAuthCode: ((String) -> Unit)? = null

    /**
     * WeChat broadcasts this when it starts, and the app must register again.
     */
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            api?.registerApp(APP_ID)
        }
    }

    fun register(activity: Activity) {
        val filter = IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(refreshReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            activity.registerReceiver(refreshReceiver, filter)
        }
    }

    fun unregister(activity: Activity) {
        activity.unregisterReceiver(refreshReceiver)
    }

    /**
     * Creates the API once and registers the app id with WeChat.
     */
    fun init(context: Context): IWXAPI {
        return api ?: WXAPIFactory.createWXAPI(context.applicationContext, APP_ID, true).also {
            it.registerApp(APP_ID)
            api = it
        }
    }

    /**
     * Asks WeChat for a sign-in code; false when the request could not be sent (no WeChat app).
     */
    fun login(): Boolean {
        val req = SendAuth.Req().apply { scope = "snsapi_userinfo" }
        return api?.sendReq(req) ?: false
    }

    /**
     * Opens WeChat to pay the order created by the server; false when it could not be sent.
     */
    fun pay(orderInfo: OrderInfo): Boolean {
        val req = PayReq().apply {
            appId = orderInfo.appId
            partnerId = orderInfo.partnerId
            prepayId = orderInfo.prepayId
            packageValue = orderInfo.packageValue
            nonceStr = orderInfo.nonceStr
            timeStamp = orderInfo.timeStamp
            sign = orderInfo.sign
        }
        return api?.sendReq(req) ?: false
    }

    /**
     * Passes an intent from WeChat to the SDK, which calls handler.onResp with the answer.
     */
    fun handleIntent(context: Context, intent: Intent, handler: IWXAPIEventHandler): Boolean {
        return init(context).handleIntent(intent, handler)
    }
}
