/*
 * Handles a click by casting the target and payload according to kind. Kind 0 passes an Item and
 * the position to MediaAdapter's mediaListener. Any other kind passes the menu entity's id and the
 * position to a PopupMenuBase's itemClickListener, then dismisses its window if it is still
 * showing.
 */
package app.ui.mediapicker

import android.view.View
import li.etc.mediapicker.entity.Item
import ui.animation.PopupMenuBase

class ClickHandler(
    private val target: Any,
    private val payload: Any,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // If the target or payload does not match the expected type for the kind, the cast
                // throws ClassCastException at click time.
                val adapter = target as MediaAdapter
                val item = payload as Item
                adapter.mediaListener?.onItemClicked(item, position)
            }
            else -> {
                val popup = target as PopupMenuBase
                val entity = payload as PopupMenuBase.PopupMenuEntity
                popup.itemClickListener?.invoke(entity.menuId, position)
                if (popup.popupWindow.isShowing()) popup.popupWindow.dismiss()
            }
        }
    }
}
