/*
 * Row holder that only wraps the given view, with no binding or behaviour.
 */
package app.ui.mediapicker

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
