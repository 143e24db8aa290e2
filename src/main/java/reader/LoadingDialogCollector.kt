/*
 * Flow collector that shows a new loading dialog for true and dismisses it through the activity's
 * fragment manager for false.
 */
package reader

import app.lanravel.fumos.ui.collectionreader.CollectionReaderActivity
import dialog.LoadingDialogFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows or dismisses the reader's loading dialog.
 */
class LoadingDialogCollector(private val activity: CollectionReaderActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            LoadingDialogFragment.newInstance(false).show(activity.supportFragmentManager)
        } else {
            // Dismissed through the same supportFragmentManager the dialog was shown with.
            LoadingDialogFragment.dismiss(activity.supportFragmentManager)
        }
    }
}
