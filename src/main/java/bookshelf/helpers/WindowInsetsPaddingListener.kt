package bookshelf.helpers

import android.view.View
import androidx.core.view.WindowInsetsCompat as p0_2

object WindowInsetsPaddingListener : (View, p0_2) -> Unit
{
   override fun invoke(view: View, windowInsets: p0_2)
   {
      val top = windowInsets.systemWindowInsets.top
      // Only the top padding follows the insets; the other sides keep their current values.
      view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
   }
}
