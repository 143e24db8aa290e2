/*
 * Adapter for BookListItem rows, each shown by a CollectionViewHolder. Item clicks and track data
 * are handed to the holder's bind, while long clicks are wired here on the item view.
 */
package pelbenor

import android.view.ViewGroup
import utils.AppHelpers
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.lanravel.fumos.tools.track.TrackData
import book.BookListItem
import collection.list.CollectionViewHolder
import app.ui.paging.DispatchedTrackedAdapter

class CollectionAdapter : DispatchedTrackedAdapter<BookListItem, RecyclerView.ViewHolder>() {
    var itemClickListener: ((BookListItem) -> Unit)? = null
    var longClickListener: ((BookListItem) -> Unit)? = null
    override fun getConcatAdapterConfig(): ConcatAdapter.Config = ConcatAdapter.Config.DEFAULT

    init {
        // Track data is set once at construction; each bind passes the holder the result of
        // AppHelpers.copyTrackData on it.
        setTrackData(TrackData("\u6211\u7684\u70b9\u8d5e"), null)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates CollectionViewHolder instances,
     * whatever the view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CollectionViewHolder).bind(
            getItem(position) as BookListItem,
            AppHelpers.copyTrackData(trackData),
            itemClickListener,
        )
        val item = getItem(position) as BookListItem
        // longClickListener is read when the press happens, so one assigned after binding still
        // applies; returning true consumes the press even when it is null.
        holder.itemView.setOnLongClickListener {
            longClickListener?.invoke(item)
            true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CollectionViewHolder.create(parent)
    }
}
