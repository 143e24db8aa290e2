package adapter

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import adapter.batch.AsyncListDiffer
import adapter.batch.PagedResult
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import recycler.UpdateState

/**
 * The list lives in an AsyncListDiffer. Item count and lookups always read from that helper.
 */
abstract class BaseMediaAdapter<T, VH : RecyclerView.ViewHolder>(
    open val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    open val workerDispatcher: CoroutineDispatcher = Dispatchers.Default
) : KeyValueStore<T, VH>() {

    private var lifecycleScope: LifecycleCoroutineScope? = null

    val helper: AsyncListDiffer<T> by lazy {
        AsyncListDiffer(
            DiffCalculator<T>(),
            androidx.recyclerview.widget.AdapterListUpdateCallback(this),
            mainDispatcher,
            workerDispatcher
        )
    }

    val viewLifecycleScope: CoroutineScope?
        get() = lifecycleScope

    /**
     * Shared by submitComposite and invalidatePositions, so each newer call makes the older
     * pending ones skip.
     */
    private var requestCounter = AtomicInteger(0)

    final override fun getItemCount(): Int {
        return helper.getItemCount()
    }

    fun getItem(index: Int) = helper.getItem(index)

    fun getCurrentList() = helper.getCurrentList()

    fun getCurrentListCopy() = helper.getCurrentList().toMutableList()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // When this yields null, launchLatest falls back to AsyncListDiffer.defaultAdapterScope.
        lifecycleScope = recyclerView.findViewTreeLifecycleOwner()?.let {
            it.lifecycleScope
        }
    }

    fun addListener(listener: AsyncListDiffer.UpdatedListener) {
        helper.listeners.add(listener)
    }

    fun removeListener(listener: AsyncListDiffer.UpdatedListener) {
        helper.listeners.remove(listener)
    }

    // Runs the block only if no newer request was launched in the meantime
    fun launchLatest(block: suspend () -> Unit): Job {
        val handle = requestCounter.incrementAndGet()
        val scope = lifecycleScope ?: AsyncListDiffer.defaultAdapterScope
        return scope.launch {
            // The check runs only when the coroutine starts. A block that is already running is
            // not stopped by a newer call. For example, calls 1 and 2 made before either starts
            // leave only 2 running.
            if (requestCounter.get() == handle) {
                block()
            }
        }
    }

    suspend fun submitList(items: List<T>) {
        helper.submitList(items, 0)
    }

    /**
     * The update state is set right away, before the list change lands. The returned Job may
     * finish without applying the result if a newer call came first.
     */
    override fun submitComposite(result: PagedResult<List<T>>, replace: Boolean): Job {
        setUpdateState(
            if (result.success) {
                UpdateState.Empty
            } else {
                UpdateState.Failed
            }
        )
        return launchLatest {
            if (replace) {
                helper.updateCurrentList(result.data)
            } else {
                helper.submitListAsync(helper.getCurrentList() + result.data)
            }
        }
    }

    final override fun onItemChanged(position: Int) {
        // Single-item change notices are dropped while the helper is submitting.
        if (!helper.inSubmit) {
            super.onItemChanged(position)
        }
    }

    fun invalidatePositions(positions: Set<Int>, payload: Any?): Job {
        // A later submitComposite makes a pending invalidate skip, and the reverse is also true.
        return launchLatest {
            helper.notifyItemsChanged(positions, payload, 0)
        }
    }
}
