/*
 * Opens the collection reader for a tapped read-log item, building the intent from the fragment's
 * host activity and that item.
 */
package app.lanravel.fumos.ui.storylist.readlog

import app.lanravel.fumos.ui.collectionreader.CollectionReaderRepository
import book.BookListItem

class CollectionClickListener(private val fragment: ReadLogPageFragment) : (BookListItem) -> Unit {
    override fun invoke(view: BookListItem) {
        val context = fragment.requireActivity()
        fragment.startActivity(CollectionReaderRepository.createCollectionIntent(context, view))
    }
}
