/*
 * Single-item adapter that shows or hides a footer at position 0 and restyles it with the reader
 * text color on every bind.
 */
package app.comment.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.lanravel.fumos.R

class FooterAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var shown = false
        set(value) {
            // Setting the current value again returns early, so an insert or remove is never
            // notified twice.
            if (value == field) return
            field = value
            if (value) notifyItemInserted(0) else notifyItemRemoved(0)
        }

    override fun getItemCount() = if (shown) 1 else 0

    override fun getItemViewType(position: Int) = R.layout.item_comment_footer
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FooterViewHolder).applyTheme()
    }

    /**
     * The inflated layout's root must be a SkyStateThemeButton, because
     * FooterViewHolder.applyTheme casts it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FooterViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_comment_footer, parent, false)
        )
    }
}
