/*
 * Logs in from a session token through the one-step ticket call, syncs that ticket into
 * UserSession, resolves the own user and emits one LoginResult.
 */
package app.session.flow

import account.Account
import app.lanravel.fumos.network.api.sessions.SessionsApi
import app.lanravel.fumos.network.api.user.UserApi
import java.util.Objects
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.yield
import login.LoginResult
import app.net.UserSession

fun SessionLoginFlow(sessionToken: String): Flow<LoginResult> = flow {
    val result = SessionsApi.fetchMobileOneStepTicket(sessionToken).single()
    // yield checks for cancellation first, so a cancelled collection never writes the ticket into
    // UserSession.
    yield()
    UserSession.instance.syncTicketCookie(result.ticket)
    // single() throws if the call emits no value or more than one, which fails the whole flow.
    val users = UserApi.getUser(false).single()
    val selfUserUuid = users.selfUserUuid
    val user = Objects.requireNonNull(users.users.associateBy { it.uuid }[selfUserUuid], "user null")
    val account = Account(result.ticket, user)
    emit(LoginResult(account, result))
}
