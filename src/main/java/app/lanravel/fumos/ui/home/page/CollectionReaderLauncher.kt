/*
 * Turns a clicked book list item into a collection-reader intent built from the hosting activity,
 * and starts it from the given home page fragment.
 */
package app.lanravel.fumos.ui.home.page

import app.lanravel.fumos.ui.collectionreader.CollectionReaderRepository
import book.BookListItem

class CollectionReaderLauncher(
    private val fragment: HomePageFragment,
) : (BookListItem) -> Unit {
    override fun invoke(item: BookListItem) {
        fragment.startActivity(
            CollectionReaderRepository.CollectionReaderNavigator.createCollectionIntent(
                fragment.requireActivity(),
                item,
            )
        )
    }
}
