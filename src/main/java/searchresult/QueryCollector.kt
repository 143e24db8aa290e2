/*
 * Collects search keywords and restarts paging for each new query, or for the same query if it has
 * not finished loading.
 */
package searchresult

import androidx.lifecycle.lifecycleScope
import app.lanravel.fumos.ui.search.result.SearchResultFragment
import kotlinx.coroutines.flow.FlowCollector

class QueryCollector(private val fragment: SearchResultFragment) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // skip a query that is the current one and already loaded
        if (fragment.keyword != value || !fragment.hasLoaded) {
            fragment.keyword = value
            // Resetting hasLoaded before the launch means a repeat of this query is reloaded until
            // loading completes.
            fragment.pagingAdapter.clear()
            fragment.hasLoaded = false
            // Loading is deferred until the view lifecycle is at least STARTED.
            fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                fragment.pagingAdapter.startLoad(fragment)
            }
        }
    }
}
