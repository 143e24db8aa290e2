/*
 * Gives the app one coroutine scope on the main dispatcher, running at once when already on main,
 * under a supervisor job.
 */
package app.coroutine2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object AppScope: CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Main.immediate
}
