/*
 * Base for popup menus built on a PopupWindow. The constructor inflates layoutId, wraps it in a
 * non-focusable window that dismisses on outside touch, and looks up the container and menu layout
 * views that the setters then style. A subclass may override layoutId, but that layout must still
 * contain the popup_menu_container and popup_menu_view_group ids or construction throws. items,
 * itemClickListener and dismissListener are only held here.
 */
package ui.animation

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import app.lanravel.fumos.R

abstract class PopupMenuBase(context: Activity) {

    var context: Activity
    lateinit var popupWindow: PopupWindow

    private val container: ViewGroup
    val menuLayout: LinearLayoutCompat

    val items = arrayListOf<PopupMenuEntity>()

    data class PopupMenuEntity @JvmOverloads constructor(
        var menuId: Int,
        var title: String,
        var drawable: Drawable? = null,
        var textColor: Int? = null,
        var textSize: Float? = null,
        var selected: Boolean? = null,
    )

    var itemClickListener: ((position: Int, id: Int) -> Unit)? = null
    var dismissListener: (() -> Unit)? = null

    open val layoutId: Int
        get() = R.layout.popup_menu_root

    init {
        this.context = context

        val contentView = LayoutInflater.from(this.context)
            .inflate(layoutId, null)

        popupWindow = PopupWindow(contentView,
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT)

        popupWindow.isFocusable = false
        // A background drawable is set so that outside touches can dismiss the window, since
        // PopupWindow relies on one for isOutsideTouchable on older platform versions.
        popupWindow.setBackgroundDrawable(ColorDrawable())
        popupWindow.isOutsideTouchable = true

        popupWindow.setOnDismissListener(DismissListener(this))

        this.container = contentView.findViewById<ViewGroup>(R.id.popup_menu_container)!!

        contentView.findViewById<View>(R.id.popup_menu_container_layout)

        menuLayout = contentView.findViewById<LinearLayoutCompat>(R.id.popup_menu_view_group)!!
    }

    /**
     * A null resId clears the divider, because drawable then stays null.
     */
    fun setDividerDrawable(@DrawableRes resId: Int?) {
        var drawable: Drawable? = null

        if (resId != null) {
            drawable = ContextCompat.getDrawable(this.context, resId)
        }

        menuLayout.setDividerDrawable(drawable)
    }

    /**
     * Only the width is chosen by the caller, and the height is forced back to WRAP_CONTENT; for
     * example, width 300 gives a container 300 px wide and as tall as its content.
     */
    fun setPopupWindowWidth(width: Int) {
        val params = container.layoutParams
        params.width = width
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        container.layoutParams = params
    }

    val isShowing: Boolean
        get() {
            return popupWindow.isShowing
        }

    fun setBackgroundColor(@ColorRes res: Int) {
        menuLayout.setBackgroundColor(
            ContextCompat.getColor(context, res)
        )
    }

    fun setBackgroundResource(@DrawableRes res: Int) {
        menuLayout.setBackgroundResource(res)
    }
}
