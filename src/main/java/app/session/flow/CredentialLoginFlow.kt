/*
 * Exchanges a user name and password for a ticket, writes it into the shared UserSession, then
 * loads users and emits one LoginResult for the caller's own user.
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

fun CredentialLoginFlow(useName: String, password: String): Flow<LoginResult> = flow {
    val ticket = SessionsApi.fetchMobileTicket(useName, password).single()
    yield()
    UserSession.instance.syncTicketCookie(ticket.ticket)
    val users = UserApi.getUser(false).single()
    val selfUserUuid = users.selfUserUuid
    // If uuids repeat, the last entry wins. If no user matches, this throws
    // NullPointerException("user null") and nothing is emitted.
    val user = Objects.requireNonNull(users.users.associateBy { it.uuid }[selfUserUuid], "user null")
    val account = Account(ticket.ticket, user)
    emit(LoginResult(account, ticket))
}
