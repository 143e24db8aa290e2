/*
 * Backs an adapter's list with the differ, which is made on first use from createDiffItemCallback
 * and reports each change straight to this adapter. Reads such as getItem and getItemCount go to
 * the differ's current list. Edits take the copy from items, change it and commit it back, or
 * replace the list through submitList, which launches the work on the differ's default adapter
 * scope and returns the job.
 */
package adapter.batch

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A RecyclerView adapter whose list lives in an [AsyncListDiffer]: lists are submitted as
 * coroutine jobs, one at a time, and the adapter is told the changes.
 */
abstract class AsyncListAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    /** How two items are compared when a new list arrives; by equality unless overridden. */
    open fun createDiffItemCallback(): DiffUtil.ItemCallback<T> = object : DiffUtil.ItemCallback<T>() {
        // Both checks use equality, so an edited item is treated as removed and re-inserted, not
        // changed in place.
        override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean = oldItem == newItem
    }

    /**
     * Built on first access, after the subclass is constructed, so an overridden
     * createDiffItemCallback may use subclass fields; the NONE mode requires that first access to
     * come from a single thread.
     */
    val differ: AsyncListDiffer<T> by lazy(LazyThreadSafetyMode.NONE) {
        // AdapterListUpdateCallback turns each insert, remove, move and change into the matching
        // notify call on this adapter.
        AsyncListDiffer(createDiffItemCallback(), AdapterListUpdateCallback(this))
    }

    val currentList: List<T>
        get() = differ.getCurrentList()

    /** A copy of the shown list to edit and hand back through [commitItems]. */
    val items: MutableList<T>
        get() = currentList.toMutableList()

    /** Where list edits are worked out before they are committed. */
    val dispatcher: CoroutineDispatcher = Dispatchers.Default

    /** Shows [newList] in place of the current list; the adapter gets the differences. */
    suspend fun commitItems(newList: List<T>) = differ.submitList(newList, 0)

    /** Rebinds the rows at [changedAt] with [payload]; positions outside the list are skipped. */
    suspend fun notifyItemsChanged(changedAt: Set<Int>, payload: Any?) =
        differ.notifyItemsChanged(changedAt, payload, 0)

    fun getItem(position: Int): T = differ.getItem(position)

    override fun getItemCount(): Int = differ.getItemCount()

    fun isEmpty(): Boolean = itemCount == 0

    /** Runs [block] in the adapter's scope (main thread). */
    fun launchUpdate(block: suspend () -> Unit): Job =
        AsyncListDiffer.defaultAdapterScope.launch { block() }

    /** Runs one list action, e.g. inserting or removing a row, as a job the caller may join. */
    fun launchAction(action: suspend () -> Unit): Job = launchUpdate(action)

    /** Replaces the list with [newList]; the adapter gets the differences. */
    open fun submitList(newList: List<T>): Job = launchUpdate { differ.submitList(newList, 0) }

    open fun submitListAsync(newList: List<T>): Job = submitList(newList)
}
