/*
 * Takes each page of preview media from a flow, submits it to the fragment's adapter wrapper, then
 * has the wrapper report the new status.
 */
package preview

import adapter.batch.PagedResult
import kotlinx.coroutines.flow.FlowCollector
import li.etc.mediapicker.preview.MultiPreviewFragment

class PreviewItemCollector<T>(
    private val fragment: MultiPreviewFragment
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val t = value as PagedResult<List<li.etc.mediapicker.entity.Item>>
        // The position restorer is registered before the page is submitted, so it is attached when
        // the page lands.
        fragment.previewAdapter.addListener(fragment.positionRestorer)
        fragment.adapterWrapper.submitPage(t)
        fragment.adapterWrapper.notifyStatusChanged()
    }

}
