/*
 * Popup menu whose layout is fixed to the vertical popup layout, with the override marked final.
 * It also offers a colour state list built from the v5_text_100 colour.
 */
package app.ui.popup

import android.app.Activity
import android.content.res.ColorStateList
import app.lanravel.fumos.R
import androidx.core.content.ContextCompat
import ui.animation.PopupMenuBase

open class ThemedPopupMenu(context: Activity) : PopupMenuBase(context) {

    final override val layoutId: Int
        get() = R.layout.view_popup_vertical

    fun getTextColorList(): ColorStateList {
        // valueOf returns the same colour for every view state.
        return ColorStateList.valueOf(ContextCompat.getColor(context, R.color.v5_text_100))
    }
}
