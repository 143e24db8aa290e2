/*
 * Opens a collection reader for a clicked bookshelf item, starting the resulting intent from the
 * fragment.
 */
package app.lanravel.fumos.ui.bookself

import app.lanravel.fumos.ui.collectionreader.CollectionReaderRepository
import book.BookListItem

class CollectionItemClickAction(private val fragment: BookshelfFragment) :
    (BookListItem) -> Unit {
    override fun invoke(item: BookListItem) {
        // 打开书籍阅读界面
        val intent = CollectionReaderRepository.createCollectionIntent(
            fragment.requireActivity(),
            item
        )
        fragment.startActivity(intent)
    }
}
