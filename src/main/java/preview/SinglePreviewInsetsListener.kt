/*
 * Pads the single preview's toolbar down by the system window top inset and keeps its other
 * paddings. No bottom bar is adjusted here, and because the value replaces the old padding,
 * repeated dispatches do not stack.
 */
package preview

import android.view.View
import li.etc.mediapicker.preview.SinglePreviewFragment
import androidx.core.view.WindowInsetsCompat

class SinglePreviewInsetsListener(
    private val fragment: SinglePreviewFragment
) : (View, WindowInsetsCompat) -> Unit {
    override fun invoke(view: View, insets: WindowInsetsCompat) {
        fragment.binding.mpToolbarLayout.root.setPadding(
            fragment.binding.mpToolbarLayout.root.paddingLeft,
            insets.systemWindowInsets.top,
            fragment.binding.mpToolbarLayout.root.paddingRight,
            fragment.binding.mpToolbarLayout.root.paddingBottom
        )
    }

}
