/*
 * Sets the fragment's list padding from window insets, using the navigation-bar bottom inset as
 * bottom padding and keeping its side padding.
 */
package ixredor

import android.view.View
import utils.AppHelpers
import androidx.core.view.WindowInsetsCompat
import app.lanravel.fumos.ui.notify.like.IxreDorFragment

class LikesInsetsPaddingListener(private val fragment: IxreDorFragment) : (View, WindowInsetsCompat) -> Unit
{
	override fun invoke(view: View, insets: WindowInsetsCompat)
	{
		val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
		
		fragment.binding.recyclerView.run {
			
			// Every inset pass resets top to 5dp and replaces the bottom, so repeated dispatches
			// don't add up.
			setPadding(paddingLeft, AppHelpers.dpToPxInt(5), paddingRight, bottom)
		}
	}
}
