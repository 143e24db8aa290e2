/*
 * Shows a list of strings as cards. Each card's button displays the string and reports it to
 * itemClickListener, and its icon reports it to removeClickListener. New lists are diffed by
 * string equality and submitted inside launchUpdate, whose Job is returned to the caller.
 */
package app.namelist

import android.view.LayoutInflater
import android.view.ViewGroup
import adapter.batch.AsyncListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.ui.binding.ItemCardBinding2
import kotlinx.coroutines.Job

class NameListAdapter : AsyncListAdapter<String, NameViewHolder>() {
    var removeClickListener: ((String) -> Unit)? = null
    var itemClickListener: ((String) -> Unit)? = null

    /**
     * Identity and content both use equality, so a changed string appears as a removal plus an
     * insertion, never as an in-place update.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }

    override fun createDiffItemCallback(): DiffUtil.ItemCallback<String> {
        return ItemDiffCallback()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NameViewHolder {
        val binding = ItemCardBinding2.inflate(LayoutInflater.from(parent.context), parent)
        return NameViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NameViewHolder, position: Int) {
        val nameString = getItem(position)

        // The lambdas capture these local copies. A listener assigned or replaced after binding
        // reaches a row only once that row is bound again.
        val itemClickListener = itemClickListener
        val removeClickListener = removeClickListener
        holder.binding.iconImage.setOnClickListener { removeClickListener?.invoke(nameString) }
        holder.binding.actionButton.text = nameString
        holder.binding.actionButton.setOnClickListener { itemClickListener?.invoke(nameString) }
    }

    /**
     * The returned Job lets callers wait for or cancel the update.
     */
    override fun submitListAsync(newList: List<String>): Job {
        return launchUpdate { submitList(newList) }
    }
}
