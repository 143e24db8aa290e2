/*
 * Holds an inflated image item binding for album rows, plus the 72 dp thumbnail edge in pixels.
 * AlbumAdapter uses that edge as the resize size for covers.
 */
package app.ui.mediapicker

import android.view.LayoutInflater
import android.view.ViewGroup
import utils.AppHelpers
import androidx.recyclerview.widget.RecyclerView
import viewbinding.ImageItemBinding

class AlbumViewHolder(val binding: ImageItemBinding) : RecyclerView.ViewHolder(binding.root) {

    val thumbSize = AppHelpers.dpToPxInt(72)

    companion object {
        fun create(parent: ViewGroup): AlbumViewHolder {
            return AlbumViewHolder(
                ImageItemBinding.inflate(LayoutInflater.from(parent.context), parent)
            )
        }
    }
}
