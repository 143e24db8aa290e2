/*
 * Collects entrance states for the loading fragment. On an error state it hides the loading view,
 * shows the empty image and the error message, and shows the reconnect control for api codes other
 * than 103 and 104. Every other state leaves the views untouched, so this collector only moves the
 * screen into its error layout.
 */
package entrance.ui

import android.view.View
import app.scene.EntranceState
import app.lanravel.fumos.ui.collectionreader.entrance.CollectionEntranceLoadingFragment
import kotlinx.coroutines.flow.FlowCollector

class EntranceStateCollector(private val fragment: CollectionEntranceLoadingFragment) :
    FlowCollector<EntranceState> {
    override suspend fun emit(state: EntranceState) {
        when (state) {
            is EntranceState.EntranceError -> {
                fragment.binding.loadingView.visibility = View.GONE
                fragment.binding.emptyImage.visibility = View.VISIBLE
                fragment.binding.reconnectText.visibility = View.VISIBLE
                fragment.binding.reconnectText.text = state.message
                // Api codes 103 and 104 offer no reconnect
                fragment.binding.reconnect.visibility = if (state.apiCode != 103 && state.apiCode != 104) View.VISIBLE
                else View.GONE
            }
            else -> Unit
        }

    }
}
