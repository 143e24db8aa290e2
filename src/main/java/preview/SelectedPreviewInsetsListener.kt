/*
 * Applies window insets to the selected-items preview. The toolbar's top padding is set to the
 * system window top inset, and the bottom bar's bottom padding to the navigation bar inset. The
 * other sides keep their padding.
 */
package preview

import android.view.View
import li.etc.mediapicker.preview.SelectedPreviewFragment
import androidx.core.view.WindowInsetsCompat

class SelectedPreviewInsetsListener(
    private val fragment: SelectedPreviewFragment
) : (View, WindowInsetsCompat) -> Unit {

    override fun invoke(view: View, insets: WindowInsetsCompat) {
        fragment.binding.mpToolbarLayout.root.setPadding(
            fragment.binding.mpToolbarLayout.root.paddingLeft,
            insets.systemWindowInsets.top,
            fragment.binding.mpToolbarLayout.root.paddingRight,
            fragment.binding.mpToolbarLayout.root.paddingBottom
        )

        // Each value overwrites the old padding, so insets delivered again leave the same padding
        // instead of stacking it.
        fragment.binding.mpBottomBar.root.setPadding(
            fragment.binding.mpBottomBar.root.paddingLeft,
            fragment.binding.mpBottomBar.root.paddingTop,
            fragment.binding.mpBottomBar.root.paddingRight,
            insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        )
    }

}
