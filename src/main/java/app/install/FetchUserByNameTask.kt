/*
 * Sends userName as the personal read-orientation update and then requests the settings, both on
 * the IO dispatcher. Only if both succeed does it start a user-info reload in the app-wide scope;
 * errors are printed and dropped.
 */
package app.install

import app.coroutine2.AppScope
import app.lanravel.fumos.network.api.user.UserApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch

class FetchUserByNameTask(private val userName: String?) {

    suspend fun run() {
        flow {
            // single() requires exactly one value, so an empty or multi-value response throws and
            // skips the settings call and the emission.
            UserApi.updatePersonalReadOrientation(userName).single()
            UserApi.getSettings().single()
            emit(Unit)
        }.flowOn(Dispatchers.IO)
            .catch { it.printStackTrace() }
            .collect(FetchByNameCollector)
    }

    private object FetchByNameCollector : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            // Because the reload is launched rather than awaited, run() returns without waiting
            // for it.
            AppScope.launch {
                // the user's settings are reloaded as at start-up
                UserInfoRunner().run()
            }
        }
    }
}
