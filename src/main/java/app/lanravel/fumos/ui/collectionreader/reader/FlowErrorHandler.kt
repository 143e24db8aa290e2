/*
 * On a flow error with showLoading set, it dismisses the loading dialog from the parent fragment
 * manager that ApplyFlowCollector shows it on.
 */
package app.lanravel.fumos.ui.collectionreader.reader

import dialog.LoadingDialogFragment
import kotlinx.coroutines.flow.FlowCollector

class FlowErrorHandler(
    private val showLoading: Boolean,
    private val value: StoryReaderFragment,
) {
    suspend operator fun invoke(flow: FlowCollector<*>, throwable: Throwable?) {
        if (showLoading) {
            LoadingDialogFragment.dismiss(value.parentFragmentManager)
        }
    }
}
