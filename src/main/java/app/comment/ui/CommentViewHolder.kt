/*
 * Binds one top-level comment and up to three reply previews into a detail row. create inflates
 * the binding, and the constructor fixes how many body lines show before collapsing.
 * bindTopComment fills in the author, avatar, body and reply slots, then hands the like controls
 * to bindLike and attaches click handlers. bindLike is public, so the like state can be refreshed
 * without rebinding the whole row.
 */
package app.comment.ui

import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import utils.AppHelpers
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.ui.binding.DetailPageBinding
import com.facebook.drawee.view.SimpleDraweeView
import app.context.ContextHelper
import api.ApiClient
import app.comment.model.CommentReplyPair
import app.comment.model.CommentThread
import li.etc.skycommons.view.setClickListener
import stories.ActionClickListener
import app.format.CountFormatter

class CommentViewHolder(
    val binding: DetailPageBinding,
    collapse: Boolean,
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun create(parent: ViewGroup, collapse: Boolean): CommentViewHolder {
            return CommentViewHolder(DetailPageBinding.inflate(LayoutInflater.from(parent.context), parent), collapse)
        }

        /**
         * Groups one reply slot's container, avatar and text so the three slots can be filled in
         * one loop.
         */
        data class ReplyCommentLayout(
            val rootView: ViewGroup,
            val avatarView: SimpleDraweeView,
            val textView: TextView,
        )
    }

    init {
        // With collapse the body folds after 5 lines; otherwise Integer.MAX_VALUE leaves it
        // effectively unbounded.
        binding.contentText.setMaxCollapsedLines(if (collapse) 5 else Integer.MAX_VALUE)
    }

    /**
     * Pixel sizes requested from the image URL builder: 30dp for the author avatar, 18dp for reply
     * avatars.
     */
    private val avatarSize = AppHelpers.dpToPxInt(30)
    private val replyAvatarSize = AppHelpers.dpToPxInt(18)


    /**
     * Fixed reply preview slots; their count, 3, is also the threshold for showing the view-more
     * button.
     */
    private val replyViews: Array<Factory.ReplyCommentLayout> = arrayOf(
        Factory.ReplyCommentLayout(binding.layoutOne, binding.image1, binding.actionOne),
        Factory.ReplyCommentLayout(binding.layoutTwo, binding.image2, binding.actionTwo),
        Factory.ReplyCommentLayout(binding.layoutThree, binding.image3, binding.actionThree),
    )

    fun bindLike(
        comment: CommentReplyPair,
        animate: Boolean,
        listener: CommentAdapter.ClickCallback?,
    ) {
        // A comment under review shows neither the like view nor the count, though the like click
        // listener is still set.
        val inReviewing = comment.data.isInReviewing
        binding.likeView.isVisible = !inReviewing
        binding.followButton.isVisible = !inReviewing
        binding.likeView.setClickListener {
            listener?.likeClickListener?.invoke(comment)
        }
        // followButton carries the like count, and its activated state mirrors liked.
        binding.followButton.text = CountFormatter.formatInt(comment.data.comment.likeCount)
        binding.followButton.isActivated = comment.data.comment.liked
        // The animation plays only when requested and the comment ends up liked; unliking or a
        // plain rebind sets the state directly.
        if (animate && comment.data.comment.liked) {
            binding.likeView.startAnimation()
        } else {
            binding.likeView.setLiked(comment.data.comment.liked)
        }
    }

    fun bindTopComment(
        topComment: CommentThread,
        listener: CommentAdapter.ClickCallback?,
    ) {
        val mainComment = topComment.mainComment
        binding.collectButton.text = mainComment.data.user.name
        binding.avatar.setImageURI(
            ApiClient.ImageUrlBuilder.buildUrl(
                mainComment.data.user.avatarUuid,
                avatarSize
            )
        )
        binding.contentText.setText(buildSpannedString {
            // A comment under review gets a tag prefix in primaryReverse color at 85% size before
            // its text.
            if (mainComment.data.isInReviewing) {
                inSpans(
                    ForegroundColorSpan(
                        ContextHelper.getColorCompat(
                            binding.contentText.context,
                            R.color.primaryReverse
                        )
                    ),
                    RelativeSizeSpan(0.85f),
                ) {
                    append("[审核中]")
                }
            }
            append(mainComment.data.comment.text)
        })

        // Passing false keeps a rebind from replaying the like animation.
        bindLike(mainComment, false, listener)
        val replyComments = topComment.replyComments
        // With no replies the whole reply block is hidden; its click listener and the view-more
        // button keep whatever they had before.
        if (replyComments.isEmpty()) {
            binding.layoutFour.isVisible = false
        } else {
            binding.layoutFour.isVisible = true
            binding.layoutFour.setOnClickListener(
                ActionClickListener(listener, topComment, 1)
            )
            for ((index, viewGroup) in replyViews.withIndex()) {
                // Slots past the reply count are hidden, and replies beyond the third are not
                // shown. For example, two replies fill slots one and two and hide slot three.
                val replyComment = replyComments.getOrNull(index)
                if (replyComment == null) {
                    viewGroup.rootView.isVisible = false
                    continue
                }
                viewGroup.rootView.isVisible = true
                viewGroup.avatarView.setImageURI(
                    ApiClient.ImageUrlBuilder.buildUrl(
                        replyComment.data.user.avatarUuid,
                        replyAvatarSize
                    )
                )
                val comment = replyComment.data
                val reply = replyComment.reply
                val colorPrimary =
                    ContextHelper.getColorCompat(viewGroup.textView.context, R.color.primary)
                viewGroup.textView.text = buildSpannedString {
                    // The two-name form (replier, a connecting word, then the replied-to user) is
                    // used only when there is a reply target and needShowReply allows it;
                    // otherwise only the replier's name and a full-width colon appear.
                    if (reply != null && replyComment.needShowReply()) {
                        inSpans(
                            StyleSpan(Typeface.BOLD),
                            ForegroundColorSpan(colorPrimary)
                        ) {
                            append(comment.user.name)
                        }
                        append("回复")
                        inSpans(
                            StyleSpan(Typeface.BOLD),
                            ForegroundColorSpan(colorPrimary)
                        ) {
                            append(reply.user.name).append("：")
                        }
                    } else {
                        inSpans(
                            StyleSpan(Typeface.BOLD),
                            ForegroundColorSpan(colorPrimary)
                        ) {
                            append(comment.user.name).append("：")
                        }
                    }
                    // Same review tag as the main comment, but at 80% size.
                    if (replyComment.data.isInReviewing) {
                        inSpans(
                            ForegroundColorSpan(
                                ContextHelper.getColorCompat(
                                    viewGroup.textView.context,
                                    R.color.primaryReverse
                                )
                            ),
                            RelativeSizeSpan(0.8f),
                        ) {
                            append("[审核中]")
                        }
                    }
                    append(comment.displaySingleLineText())
                }
            }
            val totalReplyCount = topComment.mainComment.data.comment.totalReplyCount
            // Uses the server total, not the loaded replies: a totalReplyCount of 5 against three
            // slots shows the button, while 3 hides it, though its text is still set.
            binding.moreButton.isVisible = totalReplyCount > replyViews.size
            binding.moreButton.text =
                App.context.getString(R.string.fumos_comment_view_more, totalReplyCount)
        }

        // Comments under review have both listeners cleared, so a recycled holder keeps no handler
        // from an earlier comment.
        if (mainComment.data.isInReviewing) {
            binding.root.setOnClickListener(null)
            binding.root.setOnLongClickListener(null)
        } else {
            binding.root.setOnClickListener(
                MultiClickListener(listener, mainComment, 0)
            )
            binding.root.setOnLongClickListener(
                CommentLongClickListener(listener, mainComment)
            )
        }
        // Runs on every bind, after all text and visibility changes.
        binding.collectButton.refreshState()
        binding.followButton.refreshState()
        binding.likeView.refreshImage()
        binding.shareButton.refreshState()
        binding.replyButton.refreshState()
        binding.actionOne.refreshState()
        binding.actionTwo.refreshState()
        binding.actionThree.refreshState()
        binding.moreButton.refreshState()
    }
}
