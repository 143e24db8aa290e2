/*
 * Sends a click on one popup menu row to the popup's item listener, chosen by an integer id; ids
 * without a case ignore the click.
 */
package listener

import android.view.View
import ui.animation.PopupMenuBase

/**
 * Click on a popup menu row, chosen by [id]. 1: the popup's item listener gets the row's menu id
 * and position, and the popup closes.
 */
class PopupMenuInstances(
    private val popup: PopupMenuBase,
    private val item: PopupMenuBase.PopupMenuEntity,
    private val position: Int,
    private val id: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            1 -> {
                popup.itemClickListener?.invoke(item.menuId, position)
                // The popup is dismissed after the listener runs, and also when no listener is
                // set.
                popup.popupWindow.dismiss()
            }
        }
    }
}
