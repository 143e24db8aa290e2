/*
 * Takes each mapped page of read-log items, clears the fragment's no-result state, and then passes
 * the page to the fragment's paging adapter.
 */
package app.lanravel.fumos.ui.storylist.readlog

import adapter.batch.PagedResult
import book.BookListItem
import kotlinx.coroutines.flow.FlowCollector

internal class LoadPageCollector(private val fragment: ReadLogPageFragment) : FlowCollector<PagedResult<List<BookListItem>>> {
    override suspend fun emit(result: PagedResult<List<BookListItem>>) {
        fragment.lazyDataHelper.clearNoResult()
        fragment.pageAdapter.submitPage(result)
    }
}
