/*
 * Aligns the target row's bottom with a box shortened by bottomOffset at its end, whichever
 * direction the scroll travels.
 */
package app.recycler.scroll

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Smooth scroller of the story reader's chat list: brings the target row in at the bottom of the
 * list, [bottomOffset] pixels above its end.
 */
class ChatSmoothScroller(
    private val bottomOffset: Int,
    context: Context,
) : LinearSmoothScroller(context) {

    /**
     * This preference applies to every target, even one above the screen, so a row reached from
     * below also lands at the bottom.
     */
    override fun getVerticalSnapPreference(): Int = SNAP_TO_END

    /**
     * With SNAP_TO_END the base returns boxEnd minus viewEnd. For box end 1000, offset 100 and row
     * end 1200, the result is -300, which brings the row's end to 900.
     */
    override fun calculateDtToFit(
        viewStart: Int,
        viewEnd: Int,
        boxStart: Int,
        boxEnd: Int,
        snapPreference: Int,
    ): Int = super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd - bottomOffset, snapPreference)
}
