/*
 * Bare holder for the footer frame; it keeps no binding reference.
 */
package app.dialog.list

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FrameRootBinding

class StoryEndHolder(binding: FrameRootBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object
}
