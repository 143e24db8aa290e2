/*
 * Runs AppStartupInitializer.initialize as a context-free singleton startup task.
 */
package app.startup

import app.track.AppStartupInitializer

object DefaultInitTask : () -> Unit {
    override fun invoke() {
        AppStartupInitializer.initialize()
    }
}
