/*
 * Keeps the adapter's items in a list and merges paged results into it. A result either replaces
 * every item or appends a page, announcing only the inserted range. submitComposite forwards to
 * the synchronized submitCompositeResult, which first sets the update state from the result's
 * success flag.
 */
package adapter

import androidx.recyclerview.widget.RecyclerView
import adapter.batch.PagedResult
import recycler.UpdateState

abstract class BaseListAdapter<T, VH : RecyclerView.ViewHolder> : KeyValueStore<T, VH>() {

    @JvmField
    val items: ArrayList<T> = ArrayList()

    @Synchronized
    open fun submitCompositeResult(
        composite: PagedResult<List<T>>,
        replace: Boolean
    ) {
        setUpdateState(
            if (composite.success) {
                UpdateState.Empty
            } else {
                UpdateState.Failed
            }
        )

        if (replace) {
            items.clear()
            items.addAll(composite.data)
            notifyListChanged()
        } else {
            val newList = composite.data
            if (!newList.isNullOrEmpty()) {
                val size = newList.size
                val start = items.size
                items.addAll(newList)
                // With 10 items held and a page of 5 arriving, start is 10 and rows 10 to 14 are
                // announced as inserted.
                notifyItemRangeInserted(start, size)
            }
        }
    }

    final override fun getItemCount(): Int = items.size

    override fun submitComposite(
        result: PagedResult<List<T>>,
        replace: Boolean
    ): Any {
        return submitCompositeResult(result, replace)
    }
}
