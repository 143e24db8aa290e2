/*
 * Shows a list of search-history strings in a recycler panel and passes the callback's item and
 * remove clicks to the list adapter. Callers push each new list through updateHistory, which sets
 * the panel's visibility and waits for the adapter before scrolling.
 */
package app.lanravel.fumos.ui.search.recommend.component

import app.namelist.NameListAdapter
import android.view.View
import app.lanravel.fumos.ui.base.BaseContract
import app.ui.binding.RecyclerPanelBinding

class SearchHistoryComponent(
    val callback: SearchHistoryCallback
) : BaseContract.ComponentBinding<RecyclerPanelBinding>() {

    val adapter = NameListAdapter().apply {
        itemClickListener = callback.itemClickListener
        removeClickListener = callback.removeClickListener
    }

    interface SearchHistoryCallback {
        val itemClickListener: (String) -> Unit
        val removeClickListener: (String) -> Unit
        val removeAllClickListener: () -> Unit
    }

    /**
     * Must run while bound, because binding is dereferenced with !! before any isBound check.
     */
    suspend fun updateHistory(list: List<String>) {
        // An empty list hides both views but is still submitted, so the adapter's current list
        // empties, and no scroll follows.
        if (list.isEmpty()) {
            binding!!.recyclerList.visibility = View.GONE
            binding!!.emptyFrame.visibility = View.GONE
            adapter.submitListAsync(list).join()
            return
        }
        binding!!.recyclerList.visibility = View.VISIBLE
        binding!!.emptyFrame.visibility = View.VISIBLE
        adapter.submitListAsync(list).join()
        // Scroll back to the newest entry once the list has been applied
        if (isBound) {
            binding!!.recyclerList.scrollToPosition(0)
        }
    }

    /**
     * Each read copies the adapter's current list, so editing the result leaves the adapter
     * unchanged.
     */
    val historySnapshot: MutableList<String>
        get() = adapter.currentList.toMutableList()
}
