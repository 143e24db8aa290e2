/*
 * Click callback that starts the intent CollectionReaderRepository builds for the clicked item,
 * using the fragment's host activity as context.
 */
package app.lanravel.fumos.ui.storylist.like

import app.lanravel.fumos.ui.collectionreader.CollectionReaderRepository
import book.BookListItem

class OpenCollectionAction(
    private val fragment: StoryLikePageFragment,
) : (BookListItem) -> Unit {
    override fun invoke(it: BookListItem) {
        fragment.startActivity(CollectionReaderRepository.createCollectionIntent(fragment.requireActivity(), it))
    }
}
