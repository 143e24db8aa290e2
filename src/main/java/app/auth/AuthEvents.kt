/*
 * Holds five Unit event flows in a ViewModel, each with no replay or buffer, so an event emitted
 * while nothing collects is dropped.
 */
package app.auth

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

class AuthEvents : ViewModel() {
    /**
     * Calling emit suspends until every current collector has received the event.
     */
    val showLoginCaptchaFragment = MutableSharedFlow<Unit>()
    val showBindCaptchaFragment = MutableSharedFlow<Unit>()
    val loginVerifySuccessEvent = MutableSharedFlow<Unit>()
    val bindVerifySuccessEvent = MutableSharedFlow<Unit>()
    val requestCaptchaSuccessEvent = MutableSharedFlow<Unit>()
}
