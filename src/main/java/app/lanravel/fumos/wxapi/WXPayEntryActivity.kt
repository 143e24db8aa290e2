/*
 * Activity that receives WeChat SDK callbacks for payments and forwards payment responses to
 * WxEventHub. It is set up the same way as the auth entry activity: it registers the API, lets the
 * SDK dispatch each new intent to onResp, and closes itself without animation. Intents the SDK
 * does not handle close it immediately.
 */
package app.lanravel.fumos.wxapi

import android.content.Intent
import android.os.Bundle
import app.wxapi.WxEventHub
import app.lanravel.fumos.ui.base.BaseActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import li.etc.skycommons.os.WindowStyler
import li.etc.skycommons.os.isNightMode

class WXPayEntryActivity : BaseActivity(), IWXAPIEventHandler {
    private var wxApi: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        overridePendingTransition(0, 0)
        WindowStyler.applySystemBars(window, 0, 0, !resources.isNightMode, false)
        wxApi = WXAPIFactory.createWXAPI(this, "your_wechat_app_id", false)
        wxApi?.registerApp("your_wechat_app_id")
        // Any exception thrown while parsing the intent is treated as not handled, so it is caught
        // here instead of crashing the activity.
        val isHandled = try {
            wxApi?.handleIntent(intent, this) ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (!isHandled) {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without setIntent, getIntent would keep returning the stale intent from the first
        // launch.
        setIntent(intent)
        val isHandled = try {
            wxApi?.handleIntent(intent, this) ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (!isHandled) {
            finish()
        }
    }

    override fun onReq(baseReq: BaseReq) {

    }

    override fun onResp(baseResp: BaseResp) {
        // Payment responses go to WxEventHub; other response types are dropped and the activity
        // still closes.
        if (baseResp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WxEventHub.handlePayResp(baseResp)
        }
        finish()
    }

    override fun finish() {
        super.finish()
        @Suppress("DEPRECATION")
        overridePendingTransition(0, 0)
    }
}
