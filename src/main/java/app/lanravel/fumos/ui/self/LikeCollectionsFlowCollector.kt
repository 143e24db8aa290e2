/*
 * Converts each CollectionPage received from upstream into a list of BookListItem views and passes
 * that list to the wrapped collector.
 */
package app.lanravel.fumos.ui.self

import book.BookListItem
import collection.CollectionPage as LikeCollection
import kotlinx.coroutines.flow.FlowCollector
import app.mapper.ContentMapper

class LikeCollectionsFlowCollector<T>(private val collector: FlowCollector<List<BookListItem>>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as LikeCollection
        // Lookups are keyed by uuid. When uuids repeat, associateBy keeps the last entry.
        val collections = value.collections.associateBy { it.uuid }
        val users = value.users.associateBy { it.uuid }
        val tags = value.tags.associateBy { it.uuid }
        collector.emit(
            value.page.list.mapNotNull {
                ContentMapper.buildCollectionView(
                    it,
                    collections,
                    users,
                    tags,
                )
            },
        )
    }
}
