/*
 * Callable that, each time it is invoked, asks the bookshelf fragment's book adapter to refresh.
 */
package bookshelf.helpers

import app.lanravel.fumos.ui.bookself.BookshelfFragment

class BookshelfRefreshAction(
   val fragment: BookshelfFragment
) : () -> Unit
{
   override fun invoke()
   {
      fragment.bookAdapter.refresh()
   }
}
