/*
 * Keeps the paging state of one list screen: the cursor, whether more pages exist, whether a load
 * is running, and whether the next page replaces the list or is appended. Loaders start it through
 * startLoad or bindData, then report back through submitPage or showError and finishLoading, while
 * the footer's onShown calls loadMore. Every state change ends in notifyStatusChanged, which gives
 * the bound view the subclass's status number, whether the list is empty, and the error message.
 */
package recycler

import adapter.BaseLoadStateAdapter
import adapter.KeyValueStore
import adapter.batch.PagedResult
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import li.etc.paging.pageloader3.PageDataStatus

/**
 * The pager of a paged list screen. It asks its [CommentPageLoader] for pages (a null cursor for
 * the first one, then the cursor of the last page while it reports more), hands each page to the
 * list adapter, shows a footer while the list has items and reports its status to a bound empty
 * view. The next page is asked for when the footer comes into view.
 */
abstract class PagingUtils<T : Any> : StatusSource {

    /** The footer used when [concatAdapter] is given none. */
    open var defaultFooterAdapterDelegate: Lazy<BaseLoadStateAdapter<out RecyclerView.ViewHolder>?> =
        lazy { null }

    /** The empty view's status number for a load status. */
    abstract fun getStatusViewType(dataStatus: PageDataStatus): Int

    /**
     * Starts at LOADING, so a view bound before the first page shows loading.
     */
    var dataStatus: PageDataStatus = PageDataStatus.LOADING

    private var loader: CommentPageLoader? = null
    private var listAdapter: KeyValueStore<T, *>? = null
    private var footerAdapter: BaseLoadStateAdapter<*>? = null
    private var statusListener: ((Int, Boolean, String) -> Unit)? = null

    private var cursor: String? = null
    private var hasMore = false
    private var loading = false
    /**
     * True from the start, so the first page submitted replaces the list.
     */
    private var refreshing = true
    private var errorMessage = ""

    /** The list adapter followed by [footer] (or the default footer). */
    fun concatAdapter(adapter: KeyValueStore<T, *>, footer: BaseLoadStateAdapter<*>?): ConcatAdapter {
        listAdapter = adapter
        val footerAdapter = footer ?: defaultFooterAdapterDelegate.value
        this.footerAdapter = footerAdapter
        // Without a footer nothing calls loadMore, so only the first page loads unless some caller
        // calls it.
        footerAdapter ?: return ConcatAdapter(adapter.getConcatAdapterConfig(), adapter)
        // loadMore's guards keep repeated onShown calls from starting a second request.
        footerAdapter.onShown = { loadMore() }
        return ConcatAdapter(adapter.getConcatAdapterConfig(), adapter, footerAdapter)
    }

    override fun setStatusListener(listener: (Int, Boolean, String) -> Unit) {
        statusListener = listener
        // Called at once, so a newly bound view shows the current status.
        notifyStatusChanged()
    }

    /** Makes [loader] the source of pages and loads the first one. */
    fun startLoad(loader: CommentPageLoader) {
        this.loader = loader
        refresh()
    }

    /** Empties the list and forgets the cursor, before the list is loaded for something else. */
    fun clear() {
        cursor = null
        hasMore = false
        // true means replace, so the adapter ends up empty instead of having nothing appended.
        listAdapter?.submit(PagedResult(emptyList()), true)
        dataStatus = PageDataStatus.LOADING
        footerAdapter?.displayed = false
        notifyStatusChanged()
    }

    /**
     * Shows [items] already loaded elsewhere as the first page, with its [cursor] and [hasMore];
     * later pages come from [loader].
     */
    fun bindData(loader: CommentPageLoader, items: List<T>, cursor: String?, hasMore: Boolean) {
        this.loader = loader
        // Set so that submitPage replaces the list; loading is left as it was.
        refreshing = true
        submitPage(PagedResult(items, cursor, hasMore))
    }

    /** Loads the first page again; the list is replaced when it arrives. */
    fun refresh() {
        val loader = loader ?: return
        refreshing = true
        loading = true
        // Only an empty list shows LOADING; a list with items stays visible until the new first
        // page replaces it.
        if (isItemEmpty()) {
            dataStatus = PageDataStatus.LOADING
            notifyStatusChanged()
        }
        // refresh does not check loading, so it may start while another page is still loading.
        loader.loadPage(null)
    }

    fun loadMore() {
        val loader = loader ?: return
        // After a failed page the footer shows the failure; a refresh tries again.
        if (loading || !hasMore || dataStatus == PageDataStatus.ERROR_DATA) return
        refreshing = false
        loading = true
        loader.loadPage(cursor)
    }

    /** Whether the page being loaded (or just loaded) is the first one. */
    fun isRest(): Boolean = refreshing

    fun isItemEmpty(): Boolean = (listAdapter?.itemCount ?: 0) == 0

    /** Shows a loaded page: replaces the list for a first page, else appends to it. */
    @Suppress("UNCHECKED_CAST")
    fun submitPage(result: PagedResult<out List<T>>) {
        loading = false
        cursor = result.cursor
        hasMore = result.hasMore
        // Decided before the adapter gets the page: a first page with no items is empty, but 0
        // items appended to 20 is not.
        val empty = result.data.isEmpty() && (refreshing || isItemEmpty())
        listAdapter?.submit(result as PagedResult<List<T>>, refreshing)
        // SUCCESS_EMPTY also makes notifyStatusChanged hide the footer.
        dataStatus = if (empty) PageDataStatus.SUCCESS_EMPTY else PageDataStatus.SUCCESS_DATA
        errorMessage = ""
        updateFooter(empty)
        notifyStatusChanged()
    }

    /**
     * Shows a loaded page that [submit] hands to the adapters itself (for a list made of several
     * adapters), then takes the page's [cursor] and [hasMore] like [submitPage] above.
     */
    suspend fun submitPage(submit: suspend () -> Unit, cursor: String?, hasMore: Boolean) {
        submit()
        loading = false
        this.cursor = cursor
        this.hasMore = hasMore
        // Read after submit, since submit has already handed over the items; only listAdapter is
        // counted, not any other adapters.
        val empty = isItemEmpty()
        dataStatus = if (empty) PageDataStatus.SUCCESS_EMPTY else PageDataStatus.SUCCESS_DATA
        errorMessage = ""
        updateFooter(empty)
        notifyStatusChanged()
    }

    /** Shows a failed load: an error view while the list is empty, else a message. */
    fun showError(message: String) {
        loading = false
        errorMessage = message
        val empty = isItemEmpty()
        // ERROR_DATA stops loadMore until a refresh or a later page succeeds.
        dataStatus = if (empty) PageDataStatus.ERROR_EMPTY else PageDataStatus.ERROR_DATA
        // updateFooter changes loadState only after a success, so Failed stays on the footer.
        footerAdapter?.loadState = UpdateState.Failed
        updateFooter(empty)
        notifyStatusChanged()
    }

    /** Called when a load ends, whatever its outcome (also when it is cancelled). */
    fun finishLoading() {
        // Clears only the flag; the status and footer stay as the last submit or error left them.
        loading = false
    }

    fun notifyStatusChanged() {
        // Any notify while the status is SUCCESS_EMPTY, including the one from setStatusListener,
        // hides the footer.
        if (dataStatus == PageDataStatus.SUCCESS_EMPTY) footerAdapter?.displayed = false
        statusListener?.invoke(getStatusViewType(dataStatus), isItemEmpty(), errorMessage)
    }

    private fun updateFooter(empty: Boolean) {
        val footer = footerAdapter ?: return
        if (dataStatus == PageDataStatus.SUCCESS_DATA || dataStatus == PageDataStatus.SUCCESS_EMPTY) {
            // Empty while more pages remain and Idle after the last page; error states keep their
            // loadState.
            footer.loadState = if (hasMore) UpdateState.Empty else UpdateState.Idle
        }
        // The footer is shown only when the list holds items, so it is hidden after an empty first
        // page or an error on an empty list.
        footer.displayed = !empty
    }
}
