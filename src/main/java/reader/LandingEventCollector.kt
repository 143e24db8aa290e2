/*
 * Flow collector that starts the landing screen from the reader activity once for every Unit it
 * receives.
 */
package reader

import app.lanravel.fumos.ui.account.login.LandingActivity
import app.lanravel.fumos.ui.collectionreader.CollectionReaderActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * A login is needed: opens the landing screen.
 */
class LandingEventCollector(private val activity: CollectionReaderActivity) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        LandingActivity.start(activity)
    }
}
