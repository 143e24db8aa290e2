/*
 * Called with the id of the newly chosen tab, it walks the five title bar layouts and sets
 * isSelected on the matching icon and title, clearing it on the rest.
 */
package app.home.fetch

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.lanravel.fumos.ui.home.HomeFragment

/**
 * On each tab change marks the chosen tab's icon and title selected and the others not. The
 * arrays are in the order the tabs were added (shelf, bookshelf, discovery, notify, user).
 */
class TabSelectionUpdater(
    private val fragment: HomeFragment,
    private val tabs: Array<AppCompatImageView?>,
    private val titles: Array<AppCompatTextView?>,
) : (Int) -> Unit {
    override fun invoke(tabId: Int) {
        val titleBar = fragment.binding.titleBar
        // The ids are read from the binding on every call. Position i here must match position i
        // in tabs and titles.
        val tabIds = intArrayOf(
            titleBar.shelfLayout.id,
            titleBar.bookshelfLayout.id,
            titleBar.discoveryLayout.id,
            titleBar.notifyLayout.id,
            titleBar.userLayout.id,
        )
        for (i in tabIds.indices) {
            val selected = tabIds[i] == tabId
            // getOrNull and ?. skip a missing slot, so a shorter array or a null entry leaves that
            // tab untouched. An id that matches no layout clears all five.
            tabs.getOrNull(i)?.isSelected = selected
            titles.getOrNull(i)?.isSelected = selected
        }
    }
}
