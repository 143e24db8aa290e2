/*
 * Wraps an upstream flow so each value it emits becomes a list of BookListItem through
 * LikeCollectionsFlowCollector.
 */
package app.lanravel.fumos.ui.self

import book.BookListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LikeCollectionsFlow<T>(private val flow: Flow<T>) : Flow<List<BookListItem>> {
    override suspend fun collect(collector: FlowCollector<List<BookListItem>>) {
        flow.collect(LikeCollectionsFlowCollector(collector))
    }
}
