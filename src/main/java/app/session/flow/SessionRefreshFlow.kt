/*
 * Turns a cookie into a fresh ticket via fetchWeixinTicket, syncs it into UserSession, and emits
 * one LoginResult for the own user.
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

fun SessionRefreshFlow(cookie: String): Flow<LoginResult> = flow {
    val result = SessionsApi.fetchWeixinTicket(cookie).single()
    yield()
    UserSession.instance.syncTicketCookie(result.ticket)
    val users = UserApi.getUser(false).single()
    val selfUserUuid = users.selfUserUuid
    // The map is keyed by uuid. A missing self user throws NullPointerException("user null")
    // before any emit.
    val user = Objects.requireNonNull(users.users.associateBy { it.uuid }[selfUserUuid], "user null")
    val account = Account(result.ticket, user)
    emit(LoginResult(account, result))
}
