/*
 * Click handler for a cell's selection frame that reports the inverse of the selection state
 * captured when the cell was bound.
 */
package app.ui.mediapicker

import android.view.View
import li.etc.mediapicker.entity.Item

internal class ItemClickListener(
    val listener: MediaAdapter.MediaListener?,
    val selected: Boolean,
    val item: Item,
    val index: Int,
): View.OnClickListener {
    override fun onClick(view: View?) {
        listener?.onItemSelectionChanged(!selected, item, index)
    }
}
