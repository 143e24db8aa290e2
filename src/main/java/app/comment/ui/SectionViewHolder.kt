/*
 * Plain holder; SectionAdapter styles its itemView directly.
 */
package app.comment.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
