/*
 * Receives each count as a FlowCollector and writes it into the Home title bar badge.
 */
package app.home.fetch

import android.view.View
import app.lanravel.fumos.ui.home.HomeFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the number of updated stories on the bookshelf tab; none hides the badge.
 */
class BookshelfBadgeCollector(private val fragment: HomeFragment) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val badge = fragment.binding.titleBar.bookshelfBadge
        // Zero and negative counts both fall to the else branch.
        if (value > 0) {
            // Caps the text at three characters: 5 shows "5", 120 shows "99+".
            badge.text = if (value > 99) "99+" else value.toString()
            badge.visibility = View.VISIBLE
        } else {
            badge.visibility = View.GONE
        }
    }
}
