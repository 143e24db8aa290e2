/*
 * Routes WeChat auth and pay responses into shared flows: handlers launch in AppScope, emitters
 * map error codes to sealed results, and collectors read the read-only views.
 */
package app.wxapi

import app.coroutine2.AppScope
import com.tencent.mm.opensdk.modelbase.BaseResp
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

object WxEventHub {

    sealed class AuthResult {
        data class Success(val code: String) : AuthResult()
        data class Error(val errorCode: Int) : AuthResult()
        object Cancelled : AuthResult()
    }

    /**
     * These are read-only views; emitting stays with the internal flows that the emitter functions
     * use.
     */
    val authEvent: SharedFlow<AuthResult>
        get() = authEvents
    val payEvent: SharedFlow<PayResult>
        get() = payEvents

    /**
     * It has no replay or buffer, so results emitted while nothing collects are dropped.
     */
    internal val authEvents = MutableSharedFlow<AuthResult>()

    sealed class PayResult {
        object Success : PayResult()
        data class Error(val errorCode: Int) : PayResult()
        object Cancelled : PayResult()
    }

    internal val payEvents = MutableSharedFlow<PayResult>()

    // The WeChat callback activities finish at once, so the result is emitted in the app scope.
    fun handleAuthResp(resp: BaseResp) {
        AppScope.launch { emitAuthResult(resp) }
    }

    fun handlePayResp(resp: BaseResp) {
        AppScope.launch { emitPayResult(resp) }
    }
}
