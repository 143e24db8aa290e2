/*
 * Aligns a row that was just jumped to with the bottom edge of a RecyclerView, in a single pass.
 */
package scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * After a jump to [targetPosition] (scrollToPosition), waits for the list's next scroll callback
 * and shifts the list so the target row's bottom meets the list's bottom, then removes itself.
 */
class PositionScrollListener(
    private val recyclerView: RecyclerView,
    private val layoutManager: LinearLayoutManager,
    private val targetPosition: Int,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The listener removes itself first, so the adjustment runs once, even when the target row
        // is not found on the next line.
        this.recyclerView.removeOnScrollListener(this)
        val target = layoutManager.findViewByPosition(targetPosition) ?: return
        // Example: a 1000 px list whose target row ends at 800 scrolls by -200, which moves the
        // content down until the row's bottom sits at 1000.
        this.recyclerView.scrollBy(0, -(this.recyclerView.height - target.bottom))
    }
}
