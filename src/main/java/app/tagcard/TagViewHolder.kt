/*
 * Holds one tag card's binding and the three image uuids that TagAdapter writes on each bind.
 * Creating a holder gives its first image rounded corners and a shadow, using one outline provider
 * shared by all holders. create inflates the card layout against the parent RecyclerView.
 */
package app.tagcard

import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import utils.AppHelpers
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardBinding

class TagViewHolder(
    val binding: CardBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * TagAdapter sets all three of these on every bind, before it builds the image URLs from them.
     */
    var firstImageUuid: String = "";
    var secondImageUuid: String = "";
    var thirdImageUuid: String = "";

    companion object {
        /**
         * The outline is computed from the view's size at the time it is asked for, so it follows
         * resizes, with a 6 dp corner radius.
         */
        private val roundOutline: ViewOutlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(TagAdapter.ZERO, TagAdapter.ZERO, view.width, view.height, AppHelpers.dpToPxInt(6).toFloat())
            }
        }
        fun create(parent: ViewGroup): TagViewHolder {
            val binding = CardBinding.inflate(LayoutInflater.from(parent.context), parent)
            return TagViewHolder(binding)
        }
    }
    init {
        val view: View = binding.image
        // Clipping to the outline rounds the image's content, and the 5 dp elevation casts a
        // shadow in the same rounded shape; only the first image is treated this way.
        view.clipToOutline = true
        view.outlineProvider = roundOutline
        view.elevation = AppHelpers.dpToPxInt(5).toFloat()
    }
}
