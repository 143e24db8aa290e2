/*
 * Compares each tab tap with the previous one and, on a repeat tap, launches a refresh event
 * through the activity-scoped HomeViewModel.
 */
package app.home.fetch

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.home.HomeViewModel
import app.home.RefreshEmitter
import app.lanravel.fumos.ui.home.HomeFragment
import kotlinx.coroutines.launch
import tabdelegate.SkyFragmentTabDelegate

/**
 * Tapping the tab already shown asks that tab to refresh (a refresh event carrying the tab's id);
 * tapping another tab only switches to it.
 */
class TabHostCallbacks(private val fragment: HomeFragment) : SkyFragmentTabDelegate.TabClickListener {
    /**
     * Fetched lazily on first use inside the refresh coroutine, and shared with everything else
     * that uses the activity's HomeViewModel.
     */
    private val homeViewModel by fragment.activityViewModels<HomeViewModel>()

    /** The tab shown before the tap; Home opens on the shelf tab. */
    private var lastTabId = View.NO_ID

    /**
     * Before any tap, lastTabId is NO_ID and the shelf layout's id is compared instead. A first
     * tap on the shelf therefore counts as a repeat and refreshes, while a first tap on the
     * bookshelf only records it.
     */
    override val onTabClick: ((View) -> Unit) = { view ->
        val previous = if (lastTabId == View.NO_ID) fragment.binding.titleBar.shelfLayout.id else lastTabId
        lastTabId = view.id
        if (view.id == previous) {
            // Launched in the view lifecycle scope, so the emit is cancelled when the fragment's
            // view is destroyed.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                RefreshEmitter(homeViewModel, view.id).emit()
            }
        }
    }
}
