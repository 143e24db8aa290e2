/*
 * Keeps the search result list clear of the navigation bar by setting its bottom padding from
 * window insets.
 */
package searchresult

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import app.lanravel.fumos.ui.search.result.SearchResultFragment

class InsetsPaddingListener(private val fragment: SearchResultFragment) :
    (View, WindowInsetsCompat) -> Unit {
    override fun invoke(v: View, insets: WindowInsetsCompat) {
        // Only the bottom padding changes; the other sides keep their values.
        fragment.binding.recyclerView.updatePadding(
            bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        )
    }
}
