/*
 * Supplies the bookshelf header's search callback, whose listener opens search through the hosting
 * fragment's activity.
 */
package app.lanravel.fumos.ui.bookself

import app.lanravel.fumos.ui.bookself.component.BookShelfHeadComponent

class BookshelfHeadCallback(fragment: BookshelfFragment) :
    BookShelfHeadComponent.SearchCallback {
    override val searchClickListener: () -> Unit = SearchClickAction(fragment)
}
