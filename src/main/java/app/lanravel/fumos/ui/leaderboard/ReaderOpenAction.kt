/*
 * Opens the collection reader for a clicked list item, building the intent against the fragment's
 * activity and starting it from that fragment.
 */
package app.lanravel.fumos.ui.leaderboard

import app.lanravel.fumos.ui.collectionreader.CollectionReaderRepository
import book.BookListItem

class ReaderOpenAction(
    private val fragment: LeaderBoardPageFragment
) : (BookListItem) -> Unit {
    override fun invoke(item: BookListItem) {
        val intent = CollectionReaderRepository.createCollectionIntent(
            fragment.requireActivity(),
            item
        )
        fragment.startActivity(intent)
    }
}
