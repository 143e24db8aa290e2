/*
 * Holds the end-of-chapter card binding and the subscribable flag fixed at creation, and binds the
 * like controls from the listener's current story.
 */
package app.dialog.list

import app.lanravel.fumos.R
import androidx.recyclerview.widget.RecyclerView
import app.format.CountFormatter
import app.lanravel.fumos.App
import app.ui.binding.LikeItemBinding
import li.etc.skycommons.view.onClick

class StoryFooterHolder(
    val binding: LikeItemBinding,
    val subscribable: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Full binds call this with animate false, and the like payload calls it with true. The
     * animation starts only when animate is set and the story is liked; otherwise the like state
     * is set directly.
     */
    fun bindLike(listener: ActionListener, animate: Boolean) {
        val story = listener.currentStory
        binding.cardLayout.onClick { listener.onLikeClick() }
        val likeCount = story.likeCount
        // A count of zero or less shows the like prompt instead of a number.
        binding.shareButton.text = if (likeCount <= 0) {
            App.context.getString(R.string.like_click)
        } else {
            CountFormatter.formatLong(likeCount.toLong())
        }
        binding.shareButton.isActivated = story.liked
        if (animate && story.liked) {
            binding.likeAnimation.startAnimation()
        } else {
            binding.likeAnimation.setLiked(story.liked)
        }
    }

    companion object
}
