/*
 * Turns one ItemPage response into a PagedResult of feed entries by resolving the page's ordered
 * uuid list against lookup maps built from the response's items, collections, users and tags. Page
 * order is kept, and the cursor and hasMore pass through unchanged.
 */
package app.feed

import adapter.batch.PagedResult
import book.BookListItem

class FeedMapper {
    fun map(response: ItemPage): PagedResult<List<FeedEntry>> {
        // associateBy keeps the last element when a uuid appears more than once.
        val itemMap = response.items.associateBy { it.uuid }
        val collectionMap = response.collections.associateBy { it.uuid }
        val userMap = response.users.associateBy { it.uuid }
        val tagMap = response.tags.associateBy { it.uuid }

        // A uuid with no matching item is dropped, and any type other than collection becomes
        // UnknownEntry.
        val result = response.page.list.mapNotNull { itemUuid ->
            val item = itemMap[itemUuid] ?: return@mapNotNull null
            when (item.type) {
                "collection" -> {
                    val collection = collectionMap[item.targetUuid] ?: return@mapNotNull null
                    // A missing author drops the whole entry, while missing tags below are only
                    // skipped.
                    val user = userMap[collection.authorUuid] ?: return@mapNotNull null
                    val tags = collection.tagUuids.mapNotNull { tagMap[it] }
                    FeedEntry.CollectionEntry(
                        composite = BookListItem(collection, user, tags)
                    )
                }
                else -> FeedEntry.UnknownEntry
            }
        }
        return PagedResult(
            data = result,
            cursor = response.page.cursor,
            hasMore = response.page.hasMore
        )
    }
}
