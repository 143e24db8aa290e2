/*
 * Adapts the detail fragment to the bottom bar's callback interface. Reading passes the
 * repository's current story to the view model. Subscribing toggles the subscription with a fixed
 * source label string.
 */
package app.lanravel.fumos.ui.collectionreader.detail

import app.lanravel.fumos.ui.collectionreader.detail.component.CollectionDetail2BottomBarComponent

class BottomBarCallbacks(
    private val fragment: CollectionDetail2Fragment
) : CollectionDetail2BottomBarComponent.BottomBarCallback {
    /**
     * Does nothing when the repository has no story to read.
     */
    override val readClickedListener: () -> Unit = {
        fragment.repository.readStory?.let { fragment.viewModel.updateReadingStory(it) }
    }
    override val subscribeClickedListener: () -> Unit = {
        fragment.viewModel.toggleSubscription("\u4f5c\u54c1\u8be6\u60c5\u9875")
    }
}
