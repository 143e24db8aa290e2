/*
 * Shows a feed as a list of card rows and plain text rows, with the row kind picked by entry type.
 * The card width is fixed when the adapter is attached to a RecyclerView and then passed to every
 * card holder it creates. Only card rows are bound; they get the item, track data and the shared
 * click listener.
 */
package collection.card

import adapter.batch.AdapterConfigs
import android.view.ViewGroup
import utils.AppHelpers
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.lanravel.fumos.R
import book.BookListItem
import app.feed.FeedEntry
import li.etc.skycommons.os.getScreenMetrics
import app.ui.paging.DispatchedTrackedAdapter
import app.viewholder.ItemViewHolder

class CollectionCardAdapter : DispatchedTrackedAdapter<FeedEntry, RecyclerView.ViewHolder>() {

    private val concatConfig = AdapterConfigs.MULTI_TYPE_CONCAT_ADAPTER_CONFIG

    var itemClickListener: ((BookListItem) -> Unit)? = null

    /**
     * Stays 0 until onAttachedToRecyclerView runs, so card holders created before that would get a
     * zero cover size.
     */
    private var itemWidth = 0

    /**
     * The layout id doubles as the view type, so onCreateViewHolder and onBindViewHolder can
     * switch on the same value.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is FeedEntry.CollectionEntry -> R.layout.item_card
            else -> R.layout.item_text
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val screenWidth = recyclerView.context.getScreenMetrics().screenWidth
        // Two columns sharing the width left after three 20dp gaps.
        itemWidth = (screenWidth - AppHelpers.dpToPxInt(20) * 3) / 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Text rows fall through here and receive no binding.
        when (holder.itemViewType) {
            R.layout.item_card -> {
                (holder as CollectionCardHolder).bind(
                    (getItem(position) as FeedEntry.CollectionEntry).composite,
                    AppHelpers.copyTrackData(trackData),
                    itemClickListener
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_card -> {
                CollectionCardHolder.create(parent, itemWidth)
            }
            else -> {
                ItemViewHolder.create(parent)
            }
        }
    }

    /**
     * Returns the multi-type config so a ConcatAdapter can handle the layout-id view types.
     */
    override fun getConcatAdapterConfig(): ConcatAdapter.Config = concatConfig
}
