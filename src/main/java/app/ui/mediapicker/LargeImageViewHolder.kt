/*
 * Wraps a large image binding and, on creation, turns off the root view's internal loading and
 * pull-down gesture flags.
 */
package app.ui.mediapicker

import androidx.recyclerview.widget.RecyclerView
import viewbinding.LargeImageBinding

class LargeImageViewHolder(val binding: LargeImageBinding) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.isInternalLoadingEnable = false
        binding.root.isPullDownGestureEnable = false
    }

    companion object {}
}
