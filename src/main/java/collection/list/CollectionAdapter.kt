/*
 * Turns a list of BookListItem entries into CollectionViewHolder rows. Creation delegates to
 * CollectionViewHolder.create, and each bind hands the holder its item, the result of
 * AppHelpers.copyTrackData on the adapter's track data, and the optional click callback.
 */
package collection.list

import android.view.ViewGroup
import utils.AppHelpers
import androidx.recyclerview.widget.ConcatAdapter
import app.lanravel.fumos.tools.track.TrackData
import book.BookListItem
import app.ui.paging.TrackedListAdapter

/**
 * 普通书籍列表适配器
 */
class CollectionAdapter : TrackedListAdapter<BookListItem, CollectionViewHolder>() {

    init {
        // The base track data is set once at construction, and every bind passes it through
        // AppHelpers.copyTrackData.
        trackData = TrackData(TrackData("搜索"), null)
        trackEnabled = true
    }

    /** 点击监听器 */
    var itemClickListener: ((BookListItem) -> Unit)? = null

    override fun getConcatAdapterConfig(): ConcatAdapter.Config {
        return ConcatAdapter.Config.DEFAULT
    }

    override fun onBindViewHolder(holder: CollectionViewHolder, position: Int) {
        // itemClickListener is read at bind time, so assigning it later only reaches rows bound
        // afterwards.
        holder.bind(items[position], AppHelpers.copyTrackData(trackData), itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionViewHolder {
        return CollectionViewHolder.create(parent)
    }
}
