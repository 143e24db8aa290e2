package tracklist

import androidx.activity.InsetsHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.UserItemBinding

class TrackViewHolder (
    val binding: UserItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Computed once per holder from 75 dp and passed as the cover request width.
     */
    val coverWidth = InsetsHelper.dp(75)

}
