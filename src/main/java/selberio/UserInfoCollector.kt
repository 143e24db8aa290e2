/*
 * Collects emitted users. Each value, including null, becomes the repository's target user and is
 * bound to the header and toolbar components.
 */
package selberio

import app.lanravel.fumos.ui.self.SelfFragment
import kotlinx.coroutines.flow.FlowCollector
import user.User

class UserInfoCollector<T>(private val fragment: SelfFragment) : FlowCollector<User?> {

    override suspend fun emit(value: User?) {
        val user = value
        fragment.repository.targetUser = user
        fragment.headerComponent.bindUser(user)
        fragment.toolbarComponent.bindUser(user)
    }
}
