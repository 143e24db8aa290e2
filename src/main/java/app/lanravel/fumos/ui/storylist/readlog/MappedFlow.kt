/*
 * Turns a flow of raw collection pages into a flow of paged list items by wrapping each downstream
 * collector in a MappingCollector, so nothing runs until the flow is collected.
 */
package app.lanravel.fumos.ui.storylist.readlog

import adapter.batch.PagedResult
import book.BookListItem
import collection.CollectionPage as LikeCollection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedFlow(
    private val flow: Flow<LikeCollection>
) : Flow<PagedResult<List<BookListItem>>> {
    override suspend fun collect(collector: FlowCollector<PagedResult<List<BookListItem>>>) {
        flow.collect(MappingCollector(collector))
    }
}
