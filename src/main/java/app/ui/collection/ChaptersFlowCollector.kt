/*
 * Each Unit signal has the chapters component update its chapter count from the fragment's
 * repository, which is read fresh at every emission.
 */
package app.ui.collection

import app.lanravel.fumos.ui.collectionreader.detail.CollectionDetail2Fragment
import kotlinx.coroutines.flow.FlowCollector

class ChaptersFlowCollector(private val fragment: CollectionDetail2Fragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val component = this.fragment.chaptersComponent
        val repository = this.fragment.repository
        component.updateChapterCount(repository = repository)
    }
}
