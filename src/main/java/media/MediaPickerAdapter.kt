/*
 * Pages media picker items through PagingUtils. It builds a LoadStateFooterAdapter lazily as the
 * default footer and maps every page data status to view type 0.
 */
package media

import androidx.recyclerview.widget.RecyclerView
import adapter.BaseLoadStateAdapter
import li.etc.mediapicker.entity.Item
import li.etc.paging.pageloader3.PageDataStatus
import recycler.PagingUtils
import kotlin.Lazy
import app.ui.mediapicker.LoadStateFooterAdapter

class MediaPickerAdapter : PagingUtils<Item>() {

    override var defaultFooterAdapterDelegate: Lazy<BaseLoadStateAdapter<out RecyclerView.ViewHolder>?> = kotlin.lazy {
        LoadStateFooterAdapter()
    }

    override fun getStatusViewType(dataStatus: PageDataStatus): Int {
        return 0
    }
}
