/*
 * reset, refresh and refreshItems are one routine under three names.
 */
package li.etc.skycommons.view

import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView helpers of the maker's skycommons library, called when the reader's colour theme
 * changes: recycled item views were built for the old theme, so they are dropped and the
 * decorations redrawn; the adapters then rebind the visible items.
 */
object RecyclerViewUtils {
    @JvmStatic
    fun reset(recyclerView: RecyclerView) {
        // Clearing the pool drops only detached, recycled views; views on screen stay until their
        // adapter rebinds them.
        recyclerView.recycledViewPool.clear()
        // Asks for a new layout so each decoration's offsets and drawing are worked out again.
        recyclerView.invalidateItemDecorations()
    }

    @JvmStatic
    fun refresh(recyclerView: RecyclerView) = reset(recyclerView)

    @JvmStatic
    fun refreshItems(recyclerView: RecyclerView) = reset(recyclerView)
}
