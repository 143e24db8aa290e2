/*
 * Reads the sign-in type once in onCreate and starts one of three flows in lifecycleScope. The
 * SMS-code and token flows check their inputs first. The WeChat flow registers with the SDK,
 * listens on WxEventHub, then sends the auth request. The login classes are handed this activity,
 * and there are two public exits: completeLogin stores the session and returns RESULT_OK, while
 * finishWithLoginFailure shows a toast and closes with no result. The WeChat listener calls the
 * failure exit itself.
 */
package app.lanravel.fumos.ui.account.login

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.click.SsoCodeLogin
import app.click.SsoPasswordLogin
import app.click.SsoTokenLogin
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.base.BaseActivity
import app.net.KeyValueStore
import app.net.TicketCodec
import app.net.UserSession
import app.wxapi.WxApiManager
import app.wxapi.WxEventHub
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.launch
import login.LoginResult
import utils.ToastUtils

/**
 * Signs in with what the caller brought, under "SsoLoginActivity.INTENT_EXTRAS_LOGIN_TYPE":
 * 1 the SMS code ("bundle_mobile", "bundle_code"), 2 WeChat (SendAuth, answered through
 * WXEntryActivity), 3 the one-key token ("bundle_token"). It ends with RESULT_OK once the session
 * is stored, or with a message and no result.
 */
class SsoLoginActivity : BaseActivity(R.layout.activity_sso_login) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated screen does not sign in a second time.
        if (savedInstanceState != null) return

        // A missing extra reads as 0 and, like any unknown type, falls to the else branch and
        // fails with the parameter error.
        when (intent.getIntExtra("SsoLoginActivity.INTENT_EXTRAS_LOGIN_TYPE", 0)) {
            1 -> {
                val mobile = intent.getStringExtra("bundle_mobile")
                val code = intent.getStringExtra("bundle_code")
                // An empty string counts as missing, and the null check lets mobile and code reach
                // the coroutine as non-null values.
                if (mobile.isNullOrEmpty() || code.isNullOrEmpty()) {
                    finishWithLoginFailure(getString(R.string.login_param_error_message))
                    return
                }
                // lifecycleScope cancels the login when the activity is destroyed, so a request
                // still in flight then goes nowhere.
                lifecycleScope.launch { SsoPasswordLogin(mobile, code, this@SsoLoginActivity).login() }
            }

            2 -> weixinLogin()

            3 -> {
                val token = intent.getStringExtra("bundle_token")
                if (token.isNullOrEmpty()) {
                    finishWithLoginFailure(getString(R.string.login_param_error_message))
                    return
                }
                lifecycleScope.launch { SsoTokenLogin(token, this@SsoLoginActivity).login() }
            }

            else -> finishWithLoginFailure(getString(R.string.login_param_error_message))
        }
    }

    private fun weixinLogin() {
        val wxApi = WxApiManager()
        // A false from register is read as WeChat not being installed, and the screen closes
        // before anything is collected.
        if (!wxApi.register(applicationContext)) {
            finishWithLoginFailure(getString(R.string.weixin_not_installed))
            return
        }
        // Collected before the request goes out; WXEntryActivity emits the answer.
        lifecycleScope.launch {
            // The collection never ends on its own; it stops only when lifecycleScope is cancelled
            // at destroy, and every emitted result is handled, not just the first.
            WxEventHub.authEvent.collect { result ->
                when (result) {
                    is WxEventHub.AuthResult.Success -> SsoCodeLogin(result, this@SsoLoginActivity).login()
                    is WxEventHub.AuthResult.Cancelled -> finishWithLoginFailure(getString(R.string.weixin_auth_cancel))
                    is WxEventHub.AuthResult.Error -> finishWithLoginFailure(getString(R.string.login_failed))
                }
            }
        }
        wxApi.api?.sendReq(SendAuth.Req().apply {
            // snsapi_userinfo asks WeChat for user-info authorization, and WeChat returns the
            // state value with its answer.
            scope = "snsapi_userinfo"
            state = "login"
        })
    }

    /**
     * Stores the session (ticket and user) and hands RESULT_OK back.
     */
    fun completeLogin(result: LoginResult) {
        // The ticket is stored in its encoded form, and saveUser runs only when the result carries
        // a user.
        KeyValueStore.putString2("ticket", TicketCodec.getInstance().encode(result.account.ticket))
        result.account.user?.let { UserSession.instance.saveUser(it) }
        ToastUtils.showToastResId(R.string.login_ok_text)
        // The result is set before finish so that the caller receives RESULT_OK.
        setResult(Activity.RESULT_OK)
        finish()
    }

    fun finishWithLoginFailure(message: String) {
        // An empty message falls back to the generic login_failed text; any other message is shown
        // as given.
        ToastUtils.showToast(message.ifEmpty { getString(R.string.login_failed) })
        finish()
    }
}
