/*
 * Single-item adapter that shows or hides a section header at position 0. It draws the given title
 * as a SkyStateThemeButton in the reader text color.
 */
package app.comment.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.collectionreader.tools.CollectionReaderResource
import li.etc.skywidget.button.SkyStateThemeButton

class SectionAdapter(val title: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var shown = false
        set(value) {
            // Setting the current value sends no notification, so insert and remove stay balanced.
            if (value == field) return
            field = value
            if (value) notifyItemInserted(0) else notifyItemRemoved(0)
        }

    override fun getItemCount() = if (shown) 1 else 0

    override fun getItemViewType(position: Int) = R.layout.item_comment_section
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Colors are reapplied on every bind, so a rebind picks up the current text color
        // resource.
        val view = (holder as SectionViewHolder).itemView as SkyStateThemeButton
        view.text = title
        view.setStateColors(
            borderColor = R.color.colorControl,
            textColor = CollectionReaderResource.TextColorResolver.textColorResId
        )
    }

    /**
     * The layout root must be a SkyStateThemeButton for the cast in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SectionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_comment_section, parent, false)
        )
    }
}
