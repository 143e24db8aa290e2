/*
 * Saves the password, then reloads settings, and emits one Unit to the collector only after both
 * calls finish.
 */
package app.ui.quarerex

import app.lanravel.fumos.network.api.user.UserApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.yield

class QuareRexStatusFlow(private val password: String) : suspend (FlowCollector<Unit>) -> Unit {

    override suspend operator fun invoke(savedCollector: FlowCollector<Unit>) {

        // single() throws if a call yields no value or several, which skips the emit.
        UserApi.updateQuareRexPassword(this.password).single()

        yield()

        UserApi.getSettings()
            .single()

        savedCollector.emit(Unit)
    }
}
