/*
 * Inflates the item_unsupported layout into a RecyclerView view holder through a companion
 * factory.
 */
package app.viewholder

import app.lanravel.fumos.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object Factory {
        /**
         * Passes false so the RecyclerView attaches the row itself; the parent only supplies
         * layout params.
         */
        fun create(viewGroup: ViewGroup): ItemViewHolder = ItemViewHolder(
            LayoutInflater.from(viewGroup.context)
                .inflate(
                    R.layout.item_unsupported,
                    viewGroup,
                    false
                )
        )
    }

}
