package app.ui.mediapicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.k_2
import androidx.recyclerview.widget.RecyclerView
import viewbinding.ImageItemBinding

class AlbumViewHolder(val binding: ImageItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Computed once per holder and used as both the width and the height of the cover request.
     */
    val thumbSize = k_2.d(72)

    companion object {
        fun create(parent: ViewGroup): AlbumViewHolder {
            return AlbumViewHolder(
                ImageItemBinding.inflate(LayoutInflater.from(parent.context), parent)
            )
        }
    }
}
