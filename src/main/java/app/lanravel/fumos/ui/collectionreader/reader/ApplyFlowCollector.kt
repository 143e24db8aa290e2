/*
 * Invoked with a flow collector, it shows a new LoadingDialogFragment on the reader's parent
 * fragment manager when showLoading is set.
 */
package app.lanravel.fumos.ui.collectionreader.reader

import dialog.LoadingDialogFragment
import kotlinx.coroutines.flow.FlowCollector

class ApplyFlowCollector(
    private val showLoading: Boolean,
    private val value: StoryReaderFragment,
) {
    suspend operator fun invoke(flow: FlowCollector<*>) {
        if (showLoading) {
            LoadingDialogFragment.newInstance(true).show(value.parentFragmentManager)
        }
    }
}
