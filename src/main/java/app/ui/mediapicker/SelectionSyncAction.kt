/*
 * Rebinds the tapped row and every selected row, like MediaAdapter.updateSelection. The index
 * lookups run on Dispatchers.Default, the payload is null, and the caller suspends until the
 * invalidation finishes.
 */
package app.ui.mediapicker

import mediaselection.SelectedItems
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SelectionSyncAction(
    private val position: Int,
    private val adapter: MediaAdapter,
    private val store: SelectedItems
) {
    suspend operator fun invoke() {
        val positions = withContext(Dispatchers.Default) {
            store.data
                .mapNotNull { item ->
                    adapter.getCurrentList()
                        .indexOf(item)
                        .takeIf { it >= 0 }
                }
                .toMutableSet()
        }
        // The tapped row is added after the lookup, so it is rebound even when its item has just
        // left the store.
        positions.add(position)

        adapter.invalidatePositions(positions, null).join()
    }
}
