package tracklist

import androidx.activity.k_2
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.UserItemBinding

class TrackViewHolder (
    val binding: UserItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Computed once per holder from 75 dp and passed as the cover request width.
     */
    val coverWidth = k_2.d(75)

}
