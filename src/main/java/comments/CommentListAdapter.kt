/*
 * Shows each reply as a top-comment row and reports list changes to the click callbacks. submit
 * records hasMore and hands the page to the parent adapter. Then, on the adapter's scope, it waits
 * for that list job before calling dataChangeListener, so the empty flag and row count describe
 * the new list.
 */
package comments

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.batch.AsyncListDiffer
import adapter.batch.PagedResult
import app.comment.model.CommentReplyPair
import app.comment.model.CommentThread
import app.comment.ui.CommentAdapter
import app.comment.ui.CommentViewHolder
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.collectionreader.tools.CollectionReaderResource
import app.ui.paging.DispatchedTrackedAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The replies of a comment on its reply page, one row each. After every page, and after a reply
 * is added or removed, [callbacks] hear whether more pages follow, whether the list is empty and
 * how many rows it has.
 */
class CommentListAdapter(
    val callbacks: CommentAdapter.ClickCallback,
) : DispatchedTrackedAdapter<CommentReplyPair, RecyclerView.ViewHolder>() {

    /**
     * Set when the adapter is attached; null if the RecyclerView uses another kind of layout
     * manager.
     */
    var layoutManager: LinearLayoutManager? = null

    /** The reader colour theme the rows were last bound with. */
    var pageIndex: Int = CollectionReaderResource.colorTheme

    /** Whether the pager has more pages after the last one shown. */
    var hasMore = false

    fun isEmpty(): Boolean = itemCount == 0

    /** Runs [block] on the adapter's scope, one list change after another. */
    fun withContext(block: suspend CommentListAdapter.() -> Unit): Job =
        (viewLifecycleScope ?: AsyncListDiffer.defaultAdapterScope).launch { block() }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        layoutManager = recyclerView.layoutManager as? LinearLayoutManager
    }

    override fun submit(composite: PagedResult<List<CommentReplyPair>>, jumpBackCheck: Boolean): Job {
        // Stored before super.submit so that the callback below reads this page's value.
        hasMore = composite.hasMore
        val job = super.submit(composite, jumpBackCheck)
        return withContext {
            // Waiting for the submit job makes itemCount and isEmpty report the list after the
            // update, not before it.
            job.join()
            callbacks.dataChangeListener(hasMore, isEmpty(), itemCount)
        }
    }

    /**
     * Every row has the same type, the item_comment layout id, so onCreateViewHolder ignores
     * viewType.
     */
    override fun getItemViewType(position: Int): Int = R.layout.item_comment

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CommentViewHolder.create(parent, true)

    /**
     * Wraps the reply in a new CommentThread on each bind, so every reply row is bound as a top
     * comment.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CommentViewHolder).bindTopComment(CommentThread(getItem(position)), callbacks)
    }

    /** Payload 1 rebinds only the like state, with its animation. */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is checked; an empty list gives null and falls through to a full
        // bind.
        if (payloads.firstOrNull() == 1) {
            (holder as CommentViewHolder).bindLike(getItem(position), true, callbacks)
        } else {
            onBindViewHolder(holder, position)
        }
    }
}
