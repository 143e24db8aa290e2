package app.wxapi

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

object WxEventHub {

    sealed class AuthResult {
        data class Success(val code: String) : AuthResult()
        data class Error(val errorCode: Int) : AuthResult()
        object Cancelled : AuthResult()
    }

    val authEvent: SharedFlow<AuthResult>
        get() = authEvents
    val payEvent: SharedFlow<PayResult>
        get() = payEvents

    /**
     * With no replay or buffer, emit waits until every current subscriber takes the event; with no
     * subscriber the event is dropped.
     */
    internal val authEvents = MutableSharedFlow<AuthResult>()

    sealed class PayResult {
        object Success : PayResult()
        data class Error(val errorCode: Int) : PayResult()
        object Cancelled : PayResult()
    }

    internal val payEvents = MutableSharedFlow<PayResult>()
}
