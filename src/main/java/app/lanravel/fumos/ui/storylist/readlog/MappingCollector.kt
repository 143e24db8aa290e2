/*
 * Converts one raw collection page into a PagedResult of list items and passes it on. Each uuid is
 * resolved against collection, user and tag lookups, and the page's cursor and hasMore are kept as
 * they are.
 */
package app.lanravel.fumos.ui.storylist.readlog

import adapter.batch.PagedResult
import app.mapper.ContentMapper
import book.BookListItem
import collection.CollectionPage as LikeCollection
import kotlinx.coroutines.flow.FlowCollector

internal class MappingCollector(
    private val collector: FlowCollector<PagedResult<List<BookListItem>>>
) : FlowCollector<LikeCollection> {
    override suspend fun emit(value: LikeCollection) {
        // associateBy keeps the last entry when a uuid repeats. For example, a page of three uuids
        // where one cannot be resolved produces two items.
        val collectionsMap = value.collections.associateBy { it.uuid }
        val usersMap = value.users.associateBy { it.uuid }
        val tagsMap = value.tags.associateBy { it.uuid }

        // Page entries are uuids; those that cannot be resolved are skipped.
        collector.emit(PagedResult(
            data = value.page.list.mapNotNull { uuid ->
                ContentMapper.buildCollectionView(uuid, collectionsMap, usersMap, tagsMap)
            },
            cursor = value.page.cursor,
            hasMore = value.page.hasMore,
        ))
    }
}
