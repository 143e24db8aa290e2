/*
 * A feed row is either a collection wrapping a BookListItem or the singleton UnknownEntry.
 */
package app.feed

import book.BookListItem

sealed class FeedEntry {
    data class CollectionEntry(
        val composite: BookListItem
    ) : FeedEntry() {
        override fun toString(): String = "Collection(composite=$composite)"
    }

    object UnknownEntry : FeedEntry()

    companion object
}
