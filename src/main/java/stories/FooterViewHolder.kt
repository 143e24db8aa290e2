/*
 * Holds the button-pair binding for the story list's action row.
 */
package stories

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ButtonPairBinding

class FooterViewHolder(val binding: ButtonPairBinding): RecyclerView.ViewHolder(binding.root) {
    companion object {
    }
}
