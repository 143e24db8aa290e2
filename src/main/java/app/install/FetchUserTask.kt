/*
 * Sends the birth-year update for userId, then fetches the user on the IO dispatcher, passing
 * whether the session is logged out. Errors are printed and dropped.
 */
package app.install

import app.net.UserSession
import app.lanravel.fumos.network.api.user.UserApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.single

class FetchUserTask(private val userId: Int) {

    suspend fun run() {
        flow {
            UserApi.updateBirthYear(userId).single()
            UserApi.getUser(!UserSession.getInstance().isLoggedIn()).single()
            emit(Unit)
        }.flowOn(Dispatchers.IO)
            .catch { it.printStackTrace() }
            .collect(NoOpCollector)
    }

    /**
     * The emitted value is discarded; collecting only drives the two requests.
     */
    private object NoOpCollector : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {}
    }
}
