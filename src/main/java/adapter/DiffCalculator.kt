/*
 * Compares list items by equals() alone, for identity and content alike, so an item whose fields
 * change counts as removed and inserted rather than changed.
 */
package adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/** Item callback of BaseMediaAdapter's differ: items are the same when they are equal. */
class DiffCalculator<T> : DiffUtil.ItemCallback<T>() {
    @SuppressLint("DiffUtilEquals")
    override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean = oldItem == newItem
}
