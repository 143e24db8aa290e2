/*
 * Puts half the spacing on both sides of each list item along one axis, so adjacent items end up a
 * full spacing apart. The two ends of the list get either zero or the full spacing. getItemOffsets
 * works out first and last from the adapter position and count, and reverse swaps which end counts
 * as leading.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int,
                            private val firstEdgeFull: Boolean = false,
                            private val lastEdgeFull: Boolean = false,
                            private val reverse: Boolean = false,
                            private val orientation: Int = VERTICAL) : RecyclerView.ItemDecoration() {


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A missing view holder gives -1, which matches neither end.
        val position = parent.getChildViewHolder(view)?.absoluteAdapterPosition ?: -1
        val itemCount = parent.adapter?.itemCount

        val isFirst = position == 0
        // This is false when there is no adapter; a single item is both first and last.
        val isLast = itemCount?.minus(position) == 1

        if (orientation == VERTICAL) {
            // VERTICAL fills left and right. With reverse, the last item takes the leading side
            // and firstEdgeFull.
            outRect.left = if (!reverse && isFirst || reverse && isLast) {
                if (firstEdgeFull) {
                    spacing
                } else {
                    0
                }
            } else {
                // Halving uses integer division, so spacing 9 gives 4 per side and a gap of 8.
                this.spacing / 2
            }
            outRect.right = if (!reverse && isLast || reverse && isFirst) {
                if (lastEdgeFull) {
                    spacing
                } else {
                    0
                }
            } else {
                this.spacing / 2
            }
        } else if (orientation == HORIZONTAL) {
            outRect.top = if (!reverse && isFirst || reverse && isLast) {
                if (firstEdgeFull) {
                    spacing
                } else {
                    0
                }
            } else {
                this.spacing / 2
            }
            outRect.bottom = if (!reverse && isLast || reverse && isFirst) {
                if (lastEdgeFull) {
                    spacing
                } else {
                    0
                }
            } else {
                this.spacing / 2
            }
        }
    }

    companion object {
        const val VERTICAL = 1
        const val HORIZONTAL = 2
    }
}
