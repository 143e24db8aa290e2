package app.lanravel.fumos

import app.lanravel.fumos.network.api.sessions.SessionsApi
import app.net.KeyValueStore
import app.net.TicketCodec
import app.net.UserSession
import app.session.flow.CredentialLoginFlow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import standin.server.StandInServer

/** A user signed in by SMS before the job under test, kept as the app's login screens keep it. */
object SignIn {

    @JvmStatic
    fun byMobile(server: StandInServer, mobile: String): user.User = runBlocking {
        // The captcha is requested first, so its text exists on the server and unlocks the SMS
        // code, whose value is then read back from the server.
        SessionsApi.requestCaptchaBitmap().single()
        SessionsApi.requestSmsCode(mobile, server.captchaText()).single()
        val result = CredentialLoginFlow(mobile, server.smsCode(mobile)).single()
        // The ticket and user are stored as the login screens store them, and the user is
        // returned.
        KeyValueStore.putString2("ticket", TicketCodec.getInstance().encode(result.account.ticket))
        result.account.user!!.also { UserSession.instance.saveUser(it) }
    }
}
