/*
 * Signs in with an account and password by running the credential flow on the IO dispatcher. Each
 * result goes to completeLogin and any error message goes to finishWithLoginFailure.
 */
package app.click

import app.session.flow.CredentialLoginFlow
import app.lanravel.fumos.ui.account.login.SsoLoginActivity
import app.error.catchWithCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class SsoPasswordLogin(
    private val account: String,
    private val password: String,
    private val activity: SsoLoginActivity,
) {

    suspend fun login() {
        CredentialLoginFlow(account, password)
            .flowOn(Dispatchers.IO)
            .catchWithCallback { msg ->
                activity.finishWithLoginFailure(msg)
            }
            .collect { activity.completeLogin(it) }
    }
}
