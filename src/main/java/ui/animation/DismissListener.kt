/*
 * Forwards a popup window's dismissal to the owner's optional callback; nothing runs when it is
 * null.
 */
package ui.animation

import android.widget.PopupWindow

class DismissListener(
    private val owner: PopupMenuBase
) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        owner.dismissListener?.invoke()
    }
}
