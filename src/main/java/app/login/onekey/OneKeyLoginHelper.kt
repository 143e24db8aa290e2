/*
 * Wraps a single SDK listener. Success JSON yields its "token" field and failure JSON its "msg"
 * field, and each goes to an optional callback; with no callback set, the result is dropped.
 * onToken and onFailed must be set before the answer arrives.
 */
package app.login.onekey

import android.content.Context
import com.alibaba.fastjson.JSON
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener

/**
 * One-key (carrier) phone login through the phone-number authentication SDK. The SDK answers with
 * a JSON string; a token goes to [onToken], anything else to [onFailed] with the SDK's message.
 */
class OneKeyLoginHelper(context: Context) {

    var onToken: ((String) -> Unit)? = null
    var onFailed: ((String) -> Unit)? = null

    /**
     * Declared before authHelper because properties initialize in order; declared after it, a null
     * listener would reach getInstance.
     */
    private val listener = object : TokenResultListener {
        override fun onTokenSuccess(ret: String) {
            val token = JSON.parseObject(ret)?.getString("token")
            if (token.isNullOrEmpty()) {
                // A success reply with no token, or an empty one, is reported as a failure with an
                // empty message.
                onFailed?.invoke("")
            } else {
                onToken?.invoke(token)
            }
        }

        override fun onTokenFailed(ret: String) {
            // A missing msg becomes an empty string, so onFailed never receives null.
            onFailed?.invoke(JSON.parseObject(ret)?.getString("msg").orEmpty())
        }
    }

    // The SDK keeps one instance and one listener, so the listener is set again on each request.
    private val authHelper = PhoneNumberAuthHelper.getInstance(context.applicationContext, listener)

    fun getLoginToken(context: Context, timeout: Int) {
        authHelper.setAuthListener(listener)
        authHelper.getLoginToken(context, timeout)
    }

    /**
     * Drops what the SDK fetched in advance for the signed-in number.
     */
    fun clear() {
        authHelper.clearPreInfo()
    }
}
