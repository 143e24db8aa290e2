/*
 * Sends a birth year to the server, then stores a birth year in the session: the requested one
 * when logged out, or the server's value after refetching and saving the logged-in user.
 */
package app.lanravel.fumos.service

import app.net.UserSession
import app.lanravel.fumos.network.api.user.UserApi
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.single
import user.User

suspend fun updateBirthYear(
    year: Int
) {
    flow {
        val needGetUserData = UserSession.getInstance().isLoggedIn()
        UserApi.updateBirthYear(year).single()
        if (!needGetUserData) {
            // 本地不用更新自己的数据，直接修改返回
            emit(year)
            return@flow
        }

        // Throws when selfUserUuid matches none of the returned users.
        val selfUser = UserApi.getUser(false)
            .map { response ->
                Objects.requireNonNull<User>(
                    response.users.associateBy { user -> user.uuid }[response.selfUserUuid],
                    "user null"
                )
            }
            .single()
        UserSession.getInstance().saveUser(selfUser)
        // 本地登录用户已更新，返回新的年龄
        emit(selfUser.birthYear)
    }.flowOn(Dispatchers.IO)
        .catch {
            return@catch
        }
        .collect { UserSession.getInstance().birthYear = it }
}
