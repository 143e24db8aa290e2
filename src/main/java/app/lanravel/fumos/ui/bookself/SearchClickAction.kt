/*
 * Opens the search screen from the bookshelf fragment's activity whenever it is invoked as a plain
 * function value.
 */
package app.lanravel.fumos.ui.bookself

import app.lanravel.fumos.ui.search.SearchActivity

class SearchClickAction(
    private val fragment: BookshelfFragment
) : () -> Unit {
    override fun invoke() {
        SearchActivity.start(fragment.requireActivity(), null)
    }
}
