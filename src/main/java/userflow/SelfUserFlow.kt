package userflow

import app.invite.InvitePosterGenerator
import app.lanravel.fumos.network.api.user.UserApi
import app.lanravel.fumos.network.request.JsonRequestParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.single

/**
 * [Flow] for obtaining self user information.
 *
 * @param params Update user request parameters.
 *
 * @return [Flow] for obtaining self user information.
 */
fun SelfUserFlow(params: JsonRequestParams) = flow {
    // Update user
    UserApi.updateUser(params).single()

    // Fetch users and pick the self user
    UserApi.getUser(false).single().apply {
        // Throws when the response lacks the self user, so the flow fails rather than completing
        // empty.
        val user = users.find { it.uuid == selfUserUuid }
            ?: throw IllegalArgumentException("Required value was null.")
        // Invalidated before emit, after the update has succeeded.
        InvitePosterGenerator.invalidate(user.uuid)
        emit(user)
    }
}
