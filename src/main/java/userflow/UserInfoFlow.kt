/*
 * Unbinds Weixin, then emits the account status. Each call's flow must yield exactly one value, or
 * single throws.
 */
package userflow

import app.lanravel.fumos.network.api.user.UserApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.yield

/**
 * [Flow] for obtaining user information.
 */
val UserInfoFlow = flow {
    // 解绑微信
    UserApi.unbindWeixin().single()
    yield()
    // 获取账户状态
    emit(UserApi.getAccounts().single())
}
