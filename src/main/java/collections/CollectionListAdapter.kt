/*
 * Adapts paged feed entries for a RecyclerView, showing each collection entry as a card and every
 * other entry as a fallback row. The layout resource id doubles as the view type, so
 * getItemViewType, onCreateViewHolder and onBindViewHolder must all switch on the same constants.
 * Card width is worked out once, when the adapter is attached, and passed to each card holder as
 * it is created. Binding hands each card its entry's composite, the adapter's tracking data and
 * the current item click listener.
 */
package collections

import android.view.ViewGroup
import utils.AppHelpers
import androidx.recyclerview.widget.RecyclerView
import adapter.batch.AdapterConfigs
import app.lanravel.fumos.R
import app.feed.FeedEntry as FeedItemModel
import app.ui.paging.DispatchedTrackedAdapter
import app.viewholder.ItemViewHolder
import book.BookListItem
import collection.card.CollectionCardHolder
import li.etc.skycommons.os.getScreenMetrics

class CollectionListAdapter : DispatchedTrackedAdapter<FeedItemModel, RecyclerView.ViewHolder>() {
    /**
     * Pixel width given to each new card holder; it stays 0 until onAttachedToRecyclerView runs,
     * so holders created before that get zero.
     */
    var itemWidth = 0
    private val concatConfig = AdapterConfigs.MULTI_TYPE_CONCAT_ADAPTER_CONFIG

    var itemClickListener: ((BookListItem) -> Unit)? = null

    /**
     * The entry's subtype picks the layout id; any entry that is not a CollectionEntry gets the
     * error layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is FeedItemModel.CollectionEntry -> {
                R.layout.card_collection_4
            }
            else -> {
                R.layout.list_item_collection_error
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // For example, on a 1080 px wide screen where 20dp is 60 px, each card is (1080 - 180) / 3
        // = 300 px.
        val width = recyclerView.context.getScreenMetrics().screenWidth
        // three columns with 20dp spacing each
        itemWidth = (width - AppHelpers.dpToPxInt(20) * 3) / 3
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only card rows are bound; error rows get no data. The cast to CollectionEntry holds
        // because the view type was chosen from the entry at the same position.
        when (holder.itemViewType) {
            R.layout.card_collection_4 -> {
                val collectionHolder = holder as CollectionCardHolder
                collectionHolder.bind(
                        (getItem(position) as FeedItemModel.CollectionEntry).composite,
                        trackData,
                        itemClickListener
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.card_collection_4 -> {
                CollectionCardHolder.create(parent, itemWidth)
            }
            else -> {
                ItemViewHolder.create(parent)
            }
        }
    }

    /**
     * Returns the same shared multi-type config object on every call.
     */
    override fun getConcatAdapterConfig() = concatConfig
}
