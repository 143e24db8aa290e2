/*
 * Casts each upstream value to UsersResponse and emits the entry in its users list whose uuid
 * equals selfUserUuid, or null if none matches.
 */
package app.lanravel.fumos.ui.self

import kotlinx.coroutines.flow.FlowCollector
import user.UserResponse as UsersResponse
import user.User

class FetchSelfUserFlowCollector<T>(private val collector: FlowCollector<User?>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as UsersResponse
        collector.emit(value.users.find { it.uuid == value.selfUserUuid })
    }
}
