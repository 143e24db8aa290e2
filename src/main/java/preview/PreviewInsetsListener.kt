/*
 * Applies window insets to the multi preview screen. The toolbar's top padding becomes the system
 * window top inset, and the bottom bar's bottom padding becomes the navigation bar inset. Every
 * other padding side is kept as it was.
 */
package preview

import android.view.View
import li.etc.mediapicker.preview.MultiPreviewFragment
import androidx.core.view.WindowInsetsCompat

class PreviewInsetsListener(
    private val fragment: MultiPreviewFragment
) : (View, WindowInsetsCompat) -> Unit {

    override fun invoke(view: View, insets: WindowInsetsCompat) {
        fragment.binding.mpToolbarLayout.root.setPadding(
            fragment.binding.mpToolbarLayout.root.paddingLeft,
            insets.systemWindowInsets.top,
            fragment.binding.mpToolbarLayout.root.paddingRight,
            fragment.binding.mpToolbarLayout.root.paddingBottom
        )

        // Padding is replaced rather than added, so insets dispatched again give the same result
        // instead of growing.
        fragment.binding.mpBottomBar.root.setPadding(
            fragment.binding.mpBottomBar.root.paddingLeft,
            fragment.binding.mpBottomBar.root.paddingTop,
            fragment.binding.mpBottomBar.root.paddingRight,
            insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        )
    }

}
