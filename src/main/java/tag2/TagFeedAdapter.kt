/*
 * Shows a tag's feed entries as collection cards. Tracking is labelled with the tag name, and each
 * card gets its own copy of the adapter's track data plus the click listener.
 */
package tag2

import android.view.ViewGroup
import utils.AppHelpers
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.lanravel.fumos.tools.track.TrackData
import app.ui.paging.DispatchedTrackedAdapter
import book.BookListItem
import app.feed.FeedEntry
import collection.list.CollectionViewHolder

class TagFeedAdapter(tagName: String) : DispatchedTrackedAdapter<FeedEntry, RecyclerView.ViewHolder>() {
    var itemClickListener: ((BookListItem) -> Unit)? = null

    init { setTrackData(TrackData("标签_${tagName}"), null) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CollectionViewHolder.create(parent)
    }

    /**
     * viewType is ignored, so every position must hold a CollectionEntry bound to a
     * CollectionViewHolder; any other entry type throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CollectionViewHolder).bind(
            (getItem(position) as FeedEntry.CollectionEntry).composite,
            AppHelpers.copyTrackData(trackData),
            itemClickListener
        )
    }

    override fun getConcatAdapterConfig(): ConcatAdapter.Config = ConcatAdapter.Config.DEFAULT
}
