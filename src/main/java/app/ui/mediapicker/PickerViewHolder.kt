/*
 * Wraps an inflated CardDraweeBinding so the picker adapter can reach its root card and photo
 * views when binding.
 */
package app.ui.mediapicker

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import viewbinding.CardDraweeBinding

class PickerViewHolder(val binding: CardDraweeBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): PickerViewHolder {
            // Inflation uses the parent's context so the cell takes that context's theme.
            val binding = CardDraweeBinding.inflate(LayoutInflater.from(parent.context), parent)
            return PickerViewHolder(binding)
        }
    }
}
