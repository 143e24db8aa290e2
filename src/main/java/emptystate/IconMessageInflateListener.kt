/*
 * Fills a freshly inflated empty-state layout with a fixed icon and the given message, then lets
 * the owning EmptyView apply its theme to the view.
 */
package emptystate

import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.lanravel.fumos.R
import app.lanravel.fumos.view.emptyview.EmptyView

class IconMessageInflateListener(
    private val message: String,
    private val owner: EmptyView
) : ViewStub.OnInflateListener {

    @DrawableRes
    val iconRes: Int = R.drawable.empty_state_icon

    override fun onInflate(stub: ViewStub?, view: View) {
        val iconView = view.findViewById<ImageView>(R.id.image)
        // Both views are looked up null-tolerantly, so a layout lacking either one still reaches
        // the theming call.
        iconView?.setImageResource(iconRes)

        val textView = view.findViewById<TextView>(R.id.common_message)
        textView?.setText(message)

        owner.applyEmptyTheme(view)
    }
}
