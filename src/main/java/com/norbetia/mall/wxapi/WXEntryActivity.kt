package com.norbetia.mall.wxapi

import android.app.Activity
import android.os.Bundle
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.event.SendMessageEvent
import com.norbetia.mall.utils.WeChatUtil
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.greenrobot.eventbus.EventBus

/**
 * WeChat answers here (the OpenSDK fixes this name): an authorised login keeps its code as "wxCode"
 * and hands it to WechatLoginActivity through SendMessageEvent.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The OpenSDK passes the intent's result to onReq or onResp; this activity has no layout
        // of its own, so it finishes right after.
        WeChatUtil.getInstance(this).api.handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        // Only a successful login answer goes on; cancelled, refused and non-login answers store
        // nothing and post nothing.
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            SpUtil.encode("wxCode", resp.code)
            EventBus.getDefault().post(SendMessageEvent(resp.code, 0))
        }
    }
}
