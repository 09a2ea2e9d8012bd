/*
 * Receives WeChat's answer through WXManager.handleIntent, which calls onResp. Only a successful
 * SendAuth answer reaches WXManager.onAuthCode, and the screen closes after any answer.
 */
package com.qr.auth.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * WeChat opens this with the sign-in answer; the code goes to WXManager.onAuthCode.
 */
open class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A false result means the intent carried nothing for the SDK, and nothing else would ever
        // close this screen.
        if (!WXManager.handleIntent(this, intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later getIntent calls see the newest answer.
        setIntent(intent)
        if (!WXManager.handleIntent(this, intent, this)) finish()
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        // A cancelled or denied sign-in delivers nothing.
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            WXManager.onAuthCode?.invoke(resp.code)
        }
        // Runs for payment answers as well; WXPayEntryActivity inherits this and delivers no code.
        finish()
    }
}
