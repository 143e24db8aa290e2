/*
 * Paging adapter that supplies a footer load-state adapter and maps each page data status to a
 * numeric status view type.
 */
package fenmevik

import androidx.recyclerview.widget.RecyclerView
import app.ui.paging.FooterLoadStateAdapter
import recycler.PagingUtils
import adapter.BaseLoadStateAdapter
import kotlin.Lazy
import li.etc.paging.pageloader3.PageDataStatus

class FenmeVikAdapter<T : Any> : PagingUtils<T>() {
    /**
     * Created only when the lazy value is first read.
     */
    override var defaultFooterAdapterDelegate: Lazy<BaseLoadStateAdapter<out RecyclerView.ViewHolder>?> = lazy {
        FooterLoadStateAdapter()
    }
    /**
     * Statuses outside the five listed map to -1.
     */
    override fun getStatusViewType(dataStatus: PageDataStatus) = when (dataStatus) {
        PageDataStatus.LOADING -> 1
        PageDataStatus.SUCCESS_DATA -> 5
        PageDataStatus.SUCCESS_EMPTY -> 4
        PageDataStatus.ERROR_EMPTY -> 2
        PageDataStatus.ERROR_DATA -> 3
        else -> -1
    }
}
