/*
 * Reload callback that refreshes the search result paging adapter.
 */
package searchresult

import app.lanravel.fumos.ui.search.result.SearchResultFragment

class ReloadAction(private val fragment: SearchResultFragment) : () -> Unit {
    override fun invoke() {
        fragment.pagingAdapter.refresh()
    }
}
