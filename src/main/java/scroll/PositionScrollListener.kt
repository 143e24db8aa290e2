package scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Finishes a jump to [targetPosition]: once the list has scrolled there, the target row's bottom
 * is lined up with the list's bottom, and the listener removes itself.
 */
class PositionScrollListener(
    private val recyclerView: RecyclerView,
    private val layoutManager: LinearLayoutManager,
    private val targetPosition: Int,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        this.recyclerView.removeOnScrollListener(this)
        val childIndex = targetPosition - layoutManager.findFirstVisibleItemPosition()
        if (childIndex < 0 || childIndex >= this.recyclerView.childCount) return
        val child = this.recyclerView.getChildAt(childIndex) ?: return
        this.recyclerView.scrollBy(0, -(this.recyclerView.bottom - child.bottom))
    }
}
