/*
 * Shows comment threads in a RecyclerView with a single view type, binding each one through
 * CommentViewHolder with the current click callback. All binding happens in the payload overload.
 * An empty payload list or payload 0 redraws the whole top comment, and payload 1 redraws only its
 * like state. The reply, like and theme lambdas change threads or colorTheme and then ask the
 * adapter to refresh positions.
 */
package app.comment.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.comment.model.CommentReplyPair
import app.comment.model.CommentThread
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.collectionreader.tools.CollectionReaderResource
import app.ui.paging.DispatchedTrackedAdapter
import event.NamedEvent
import adapter.batch.AdapterConfigs

class CommentAdapter() : DispatchedTrackedAdapter<CommentThread, RecyclerView.ViewHolder>() {
    companion object {
        /**
         * AddReplyLambda inserts new replies at this index of a thread's reply list; 0 puts them
         * first.
         */
        const val defaultIndex = 0
    }

    /**
     * Listeners handed to the view holder on bind. The reply-list and data-change listeners
     * default to no-ops, so subclasses need not set them.
     */
    abstract class ClickCallback {
        abstract var commentClickListener: (CommentReplyPair) -> Unit
        abstract var likeClickListener: (CommentReplyPair) -> Unit

        open var replyCommentsClickListener: (CommentReplyPair) -> Unit = {}

        abstract var itemLongClickListener: (CommentReplyPair, List<NamedEvent>) -> Unit

        open var dataChangeListener: (hasTopComment: Boolean, hasReplyComment: Boolean, displayCount: Int) -> Unit = { _, _, _ -> }
    }
    // click callback
    var clickCallback = null as ClickCallback?
    // current reader color theme
    var colorTheme = CollectionReaderResource.colorTheme

    private val multiTypeConfig: ConcatAdapter.Config = AdapterConfigs.MULTI_TYPE_CONCAT_ADAPTER_CONFIG

    override fun getItemViewType(position: Int) = R.layout.item_comment

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.layoutManager.apply {
            (this as? LinearLayoutManager)?.let {
            }
        }
    }

    override fun getConcatAdapterConfig(): ConcatAdapter.Config = multiTypeConfig

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CommentViewHolder.create(parent, true)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // ignore, use payload method
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        holder as CommentViewHolder
        super.onBindViewHolder(holder, position, payloads)
        val item = getItem(position) as CommentThread
        if (payloads.isEmpty()) {
            holder.bindTopComment(item, clickCallback)
        } else {
            // Only the first payload is read. Any value other than 0 or 1 leaves the holder as it
            // was.
            when (payloads.firstOrNull()) {
                0 -> holder.bindTopComment(item, clickCallback)
                1 -> holder.bindLike(item.mainComment, true, clickCallback)
            }
        }
    }
}
