/*
 * Signs in with a token by running the session flow on the IO dispatcher. Each result goes to
 * completeLogin and any error message goes to finishWithLoginFailure.
 */
package app.click

import app.session.flow.SessionLoginFlow
import app.lanravel.fumos.ui.account.login.SsoLoginActivity
import app.error.catchWithCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class SsoTokenLogin(private val token: String, private val activity: SsoLoginActivity) {

    suspend fun login() {
        SessionLoginFlow(token)
            .flowOn(Dispatchers.IO)
            .catchWithCallback { msg ->
                activity.finishWithLoginFailure(msg)
            }
            .collect { activity.completeLogin(it) }
    }
}
