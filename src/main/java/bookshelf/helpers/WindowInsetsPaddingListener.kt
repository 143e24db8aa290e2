/*
 * Stateless insets callback that sets a view's top padding to the system window top inset, keeping
 * its other padding.
 */
package bookshelf.helpers

import android.view.View
import androidx.core.view.WindowInsetsCompat

object WindowInsetsPaddingListener : (View, WindowInsetsCompat) -> Unit
{
   override fun invoke(view: View, windowInsets: WindowInsetsCompat)
   {
      val top = windowInsets.systemWindowInsets.top
      view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
   }
}
