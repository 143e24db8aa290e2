/*
 * Finds the item's index in the adapter's current list on a background dispatcher, then scrolls
 * the list there in the caller's context.
 */
package li.etc.mediapicker.preview

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import li.etc.mediapicker.entity.Item

internal suspend fun MultiPreviewFragment.scrollMultiPreviewTo(curItem: Item) {
	withContext(Dispatchers.Default) {
		previewAdapter.getCurrentList().indexOf(curItem)
	}.let { index ->
		binding.recyclerView.scrollToPosition(index)
	}
}
