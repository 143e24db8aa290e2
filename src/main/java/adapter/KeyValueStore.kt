/*
 * Holds what the paged adapters share. The pager passes each page to submit, which by default
 * forwards to submitComposite, and reads the ConcatAdapter config used to join the adapter with
 * its footer. Subclasses supply how a page is shown and may override the other hooks.
 */
package adapter

import adapter.batch.PagedResult
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import recycler.UpdateState

/**
 * Base of the app's paged list adapters (BaseListAdapter, BaseMediaAdapter): the pager hands each
 * loaded page to [submit] and joins the adapter with its footer using [getConcatAdapterConfig].
 * (The name is the one the adapters extend.)
 */
abstract class KeyValueStore<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    /** The state of the last submitted page: Empty after a success, Failed after a failure. */
    private var updateState: UpdateState = UpdateState.Idle

    fun setUpdateState(state: UpdateState) {
        updateState = state
    }

    /**
     * The default config isolates view types per adapter; adapters whose view types must be shared
     * override this, for example with the multi-type config in AdapterConfigs.
     */
    open fun getConcatAdapterConfig(): ConcatAdapter.Config = ConcatAdapter.Config.DEFAULT

    /** Shows [result]: replaces the list when [replace] (a first page), else appends to it. */
    abstract fun submitComposite(result: PagedResult<List<T>>, replace: Boolean): Any

    /**
     * The pager's entry: [jumpBackCheck] is set for a first page, which replaces the list and
     * starts a new tracking session in the tracked adapters.
     */
    open fun submit(composite: PagedResult<List<T>>, jumpBackCheck: Boolean): Any =
        submitComposite(composite, jumpBackCheck)

    /** Hook for adapters that keep a position; the base keeps none. */
    open fun setPosition(position: Int) {
    }

    open fun onItemChanged(position: Int) {
        notifyItemChanged(position)
    }

    @Suppress("NotifyDataSetChanged")
    fun notifyListChanged() {
        // Rebinds every row without a diff or item animations, for changes that touch the whole
        // list.
        notifyDataSetChanged()
    }
}
