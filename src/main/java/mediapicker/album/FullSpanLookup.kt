/*
 * Tells the grid how many of the spanCount columns each position takes, and reads the media count
 * again on every call.
 */
package mediapicker.album

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager

/**
 * The media grid's span lookup: items of the first adapter (the media) take one column each;
 * the rows after them (the load-state footer) take the whole width.
 */
class FullSpanLookup(
    private val adapter: ConcatAdapter,
    private val spanCount: Int,
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // For example, with 10 media and 4 columns, positions 0–9 take 1 column and position 10
        // takes 4; with no adapters every position is full width.
        val mediaCount = adapter.adapters.firstOrNull()?.itemCount ?: 0
        return if (position < mediaCount) 1 else spanCount
    }
}
