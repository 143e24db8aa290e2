/*
 * Binds a comment item's like controls: review state, the formatted like count and the liked state
 * with optional animation. A click on the like view is forwarded to the listener passed into each
 * bind call.
 */
package comments

import app.lanravel.fumos.R
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.comment.model.CommentReplyPair
import app.format.CountFormatter
import app.ui.binding.PostItemBinding
import app.links.SpanTouchListener
import li.etc.skycommons.os.getColorCompat

class CommentViewHolder(
    val binding: PostItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    val themeColor: Int = binding.root.context.getColorCompat(R.dimen.mtrl_calendar_action_padding)

    init {
        with(binding.shareButton) {
            highlightColor = Color.TRANSPARENT
            setOnTouchListener(SpanTouchListener())
        }
    }

    fun bind(
        commentComposite: CommentReplyPair,
        animate: Boolean,
        likeClickListener: (CommentReplyPair) -> Unit
    ) {
        // Comments still under review have their like view and count button set to GONE here.
        val inReview = commentComposite.data.isInReviewing
        binding.likeView.visibility = if (inReview) View.GONE else View.VISIBLE
        binding.followButton.visibility = if (inReview) View.GONE else View.VISIBLE
        val comment = commentComposite.data.comment
        val liked = comment.liked
        binding.followButton.apply {
            text = CountFormatter.formatInt(comment.likeCount)
            isActivated = liked
            // The count button is then hidden or shown by whether CountFormatter produced empty
            // text for likeCount.
            visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
        }

        // A new listener is installed on every bind, so a recycled holder reports the comment it
        // was most recently bound to.
        binding.likeView.setOnClickListener {
            likeClickListener(commentComposite)
        }
        // The animation plays only when animating toward liked; unliking and plain binds set the
        // state directly.
        if (animate && liked) {
            binding.likeView.startAnimation()
        } else {
            binding.likeView.setLiked(liked)
        }
    }

    companion object {
    }
}
