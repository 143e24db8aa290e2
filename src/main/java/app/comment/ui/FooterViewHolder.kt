/*
 * Holds the footer view. applyTheme colors it as a SkyStateThemeButton using the text color
 * resource read at call time, so each rebind follows the current theme.
 */
package app.comment.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.collectionreader.tools.CollectionReaderResource
import li.etc.skywidget.button.SkyStateThemeButton

class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val view = itemView

    fun applyTheme() {
        val btn = view as SkyStateThemeButton
        btn.setStateColors(
            borderColor = R.color.colorControl,
            textColor = CollectionReaderResource.TextColorResolver.textColorResId
        )
    }
}
