/*
 * Parses each HTTP response into a UsersResponse, stores the current user's details in
 * UserSession, then forwards the same parsed response downstream.
 */
package app.lanravel.fumos.network.api.user

import user.UserResponse as UsersResponse
import app.net.UserSession
import kotlinx.coroutines.flow.FlowCollector
import network.ApiResponseParser
import okhttp3.Response

/**
 * [UserCollector] Flow收集器：将[Response]转换为[model.UsersResponse]。
 * @see [ApiResponseParser]
 */
internal class UserCollector(
    private val collector: FlowCollector<UsersResponse>
) : FlowCollector<Response> {
    override suspend fun emit(value: Response) {
        val selfResponse = ApiResponseParser.instance
            .parseResponse(value, UsersResponse::class.java)
        // The user whose uuid equals selfUserUuid is saved with its birthYear; if no entry
        // matches, including an empty list, the response-level birthYear is stored instead.
        selfResponse.users
            .firstOrNull { it.uuid == selfResponse.selfUserUuid }
            ?.let { me ->
                UserSession.instance.saveUser(me)
                UserSession.instance.birthYear = me.birthYear
            }
            ?: run { UserSession.instance.birthYear = selfResponse.birthYear }
        collector.emit(selfResponse)
    }
}
