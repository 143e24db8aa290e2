/*
 * Submits a page of items to the adapter and waits for that submission to finish, then updates the
 * paging state and, if asked, notifies listeners.
 */
package recycler

import adapter.batch.PagedResult
import listing.AdapterConfigs
import adapter.BaseMediaAdapter

suspend fun <T> ListUpdateCoroutine(
    receiver: AdapterConfigs<T, *>,
    items: PagedResult<List<T>>,
    adapter: PagingUtils<T>,
    notifyAfter: Boolean
) {
    val result = (receiver as BaseMediaAdapter).submitList(
        data = items,
        isContent = adapter.isRest()
    )
    result.join()
    adapter.update(items.data, items.total)
    if (notifyAfter) adapter.notifyChanged()
}
