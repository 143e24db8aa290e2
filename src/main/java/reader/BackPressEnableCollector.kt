/*
 * Flow collector that copies each Boolean into the enabled flag of the reader's back-press
 * callback; the last value emitted wins.
 */
package reader

import app.lanravel.fumos.ui.collectionreader.CollectionReaderActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns the reader's own back handling on or off as the view model asks.
 */
class BackPressEnableCollector(private val activity: CollectionReaderActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.backPressCallback.isEnabled = value
    }
}
