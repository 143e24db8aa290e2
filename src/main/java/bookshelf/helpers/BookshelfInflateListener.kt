/*
 * When a view stub inflates, finds the empty_button in the inflated layout, if present, and routes
 * its clicks through a dispatcher bound to the bookshelf fragment.
 */
package bookshelf.helpers

import android.view.View
import android.view.ViewStub
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.bookself.BookshelfFragment
import app.click.ViewClickDispatcher

class BookshelfInflateListener(
   val fragment: BookshelfFragment
) : ViewStub.OnInflateListener
{
   override fun onInflate(stub: ViewStub?, inflated: View)
   {
      // 4 selects the action the dispatcher runs for this button
      inflated.findViewById<View>(R.id.empty_button)?.setOnClickListener(
         ViewClickDispatcher(fragment, 4))
   }
}
