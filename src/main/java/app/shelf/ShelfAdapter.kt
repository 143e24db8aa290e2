/*
 * Shows shelf collections as fixed-width cards in a three-column grid and reports tracking events
 * for them. When the adapter is attached to a RecyclerView, it computes one cell width.
 * onCreateViewHolder passes that width to each new ShelfViewHolder, which sizes its card and its
 * cover image from it. Binding fills each card from a BookListItem, and a click first records a
 * tracking event and then calls itemClickListener. ShelfSpanSizer gives these cards one grid span
 * and every other row in the surrounding ConcatAdapter the whole row.
 */
package app.shelf

import android.view.View
import android.view.ViewGroup
import utils.AppHelpers
import androidx.lifecycle.setContrastBackground
import androidx.lifecycle.setHierarchyBackgroundColor
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lanravel.fumos.R
import app.track.GlobalCollectionTracker
import app.lanravel.fumos.tools.track.TrackData
import app.ui.paging.DispatchedTrackedAdapter
import book.BookListItem
import adapter.batch.AdapterConfigs
import api.ApiClient
import li.etc.skycommons.os.getScreenMetrics

class ShelfAdapter : DispatchedTrackedAdapter<BookListItem, RecyclerView.ViewHolder>() {
    var itemClickListener: ((BookListItem) -> Unit)? = null
    private val concatConfig: ConcatAdapter.Config = AdapterConfigs.MULTI_TYPE_CONCAT_ADAPTER_CONFIG
    private var cellWidth = 0

    init {
        // The adapter's tracking data is set once at construction, and every bind starts from it.
        setTrackData(TrackData("书架"), null)
    }

    override fun getConcatAdapterConfig(): ConcatAdapter.Config {
        return concatConfig
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Integer division drops the remainder: with a 1080 px screen and 3 px per dp, the width
        // is (1080 - 60*2 - 54*2) / 3 = 852 / 3 = 284. Holders created afterwards get this value.
        val metrics = getScreenMetrics(recyclerView.context)
        // width of one cell in a three-column row
        cellWidth =
            (metrics.screenWidth - AppHelpers.dpToPxInt(20) * 2 - AppHelpers.dpToPxInt(18) * 2) / 3
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ShelfViewHolder
        val listItem = getItem(position) as BookListItem
        // The collection and position added below go into the value returned by copyTrackData, not
        // into trackData itself.
        val lTrackData = AppHelpers.copyTrackData(trackData)
        // The listener is captured at bind time, so a later change to itemClickListener only
        // reaches cards once they are bound again.
        val itemClickListener = itemClickListener
        viewHolder.binding.avatarImage.apply {
            // The cover is requested at the holder's own cell width, the width fixed when that
            // holder was created.
            setImageURI(ApiClient.ImageUrlBuilder.buildUrl(listItem.collection.coverUuid, viewHolder.cellWidth))
            setHierarchyBackgroundColor(listItem.collection.coverDominantColor)
        }
        viewHolder.binding.footerText.text = listItem.collection.name
        viewHolder.binding.interactionTypeView.visibility =
            if (listItem.isChatText()) View.VISIBLE else View.GONE
        // A null or empty subStyle hides the whole frame; otherwise the frame gets a background
        // derived from the cover's dominant color.
        when (listItem.subStyle.isNullOrEmpty()) {
            true -> {
                viewHolder.binding.cardFrame.visibility = View.GONE
            }

            else ->
                viewHolder.binding.cardFrame.apply {
                    visibility = View.VISIBLE
                    setContrastBackground(listItem.collection.coverDominantColor)
                    viewHolder.binding.bodyText.text = listItem.subStyle
                }
        }
        viewHolder.binding.captionText.text = listItem.collectionCountText
        viewHolder.binding.titleText.apply {
            // The title line appears only when readLog has text, so recycled cards don't keep a
            // previous item's log visible.
            when (listItem.readLog.isNullOrEmpty()) {
                true ->
                    visibility = View.GONE

                else -> {
                    visibility = View.VISIBLE
                    text = listItem.readLog
                }
            }
        }

        // bindingAdapterPosition is the position within this adapter, not within the ConcatAdapter
        // that wraps it.
        lTrackData.putCollection(listItem.collection, viewHolder.bindingAdapterPosition)
        viewHolder.binding.uniExView.apply { GlobalCollectionTracker.bindGlobalExposure(this,lTrackData) }
        // A new listener is set on every bind, replacing the one from the item this holder showed
        // before.
        viewHolder.binding.root.setOnClickListener {
            val collectionTrackData = lTrackData
            val clickListener = itemClickListener
            val book = listItem
            GlobalCollectionTracker.trackGlobalCollectionClick(collectionTrackData)
            clickListener?.invoke(book)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ShelfViewHolder.create(parent, cellWidth)
    }

    /**
     * Every row has this one view type, and ShelfSpanSizer matches on it to size cards.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.relative_card
    }


    /**
     * Asks the ConcatAdapter for each position's view type: with spanCount 3, a card takes 1 span,
     * so three sit in a row, while any other type takes all 3 spans.
     */
    class ShelfSpanSizer(
        private val concatAdapter: ConcatAdapter,
        private val spanCount: Int
    ) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val viewType = concatAdapter.getItemViewType(position)
            return when (viewType) {
                R.layout.relative_card -> 1
                else -> spanCount
            }
        }
    }
}
