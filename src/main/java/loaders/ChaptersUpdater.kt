/*
 * Flow collector that has the chapters dialog redraw its list on each Unit emission, on the
 * coroutine that collects the flow.
 */
package loaders

import app.lanravel.fumos.ui.collectionreader.chapters.CollectionChaptersDialogFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * The collection's chapters were reloaded: the dialog shows them again.
 */
class ChaptersUpdater(private val fragment: CollectionChaptersDialogFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.updateChapters()
    }
}
