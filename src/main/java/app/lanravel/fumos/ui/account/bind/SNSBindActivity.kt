package app.lanravel.fumos.ui.account.bind

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.account.bind.snsBindCoroutine
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.base.BaseActivity
import app.wxapi.WxApiManager
import app.wxapi.WxEventHub
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.launch
import utils.ToastUtils

/**
 * Binds WeChat to the signed-in user: WeChat's authorisation (SendAuth, answered through
 * WXEntryActivity) gives the code that snsBindCoroutine sends. Ends with RESULT_OK once bound.
 */
class SNSBindActivity : BaseActivity(R.layout.activity_sns_bind) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collected before the request goes out, and again by a recreated screen; WXEntryActivity
        // emits the answer.
        lifecycleScope.launch {
            WxEventHub.authEvent.collect { result ->
                when (result) {
                    is WxEventHub.AuthResult.Success -> snsBindCoroutine(result, this@SNSBindActivity)
                    else -> {
                        if (result is WxEventHub.AuthResult.Cancelled) {
                            ToastUtils.showToastResId(R.string.weixin_auth_cancel)
                        }
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                    }
                }
            }
        }
        // A recreated screen does not ask a second time.
        if (savedInstanceState != null) return

        val wxApi = WxApiManager()
        if (!wxApi.register(applicationContext)) {
            ToastUtils.showToastResId(R.string.weixin_not_installed)
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        wxApi.api?.sendReq(SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "bind"
        })
    }
}
