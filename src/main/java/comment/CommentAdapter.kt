/*
 * Binds notification cards that pair a user, a comment, a story and a collection. Each bind reads
 * one LikeState and loads the user's avatar and name. It builds a two-colored line of relative
 * time plus the like message, and fills the action button with either a deleted-comment hint or
 * the comment's author and single-line text. A click on the card goes through CommentClickListener
 * to the CommentActionListener given to the constructor, and the follow button hands the
 * collection to ClickHandler.
 */
package comment

import app.lanravel.fumos.R
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import utils.AppHelpers
import androidx.recyclerview.widget.ConcatAdapter
import app.comment.model.CommentItem
import app.context.ContextHelper
import app.feedstate.FeedItemState
import api.ApiClient
import app.net.UserSession
import app.story.StoryCollection
import app.ui.binding.CardItemBinding2 as CardItemBinding
import app.ui.paging.DispatchedTrackedAdapter
import comments.ClickHandler
import java.util.Date
import li.etc.skywidget.button.SkyStateButton
import unnamed.formatRelativeTimeDefault

/**
 * Every bound row shares one listener. Holders are recycled, so click listeners are reattached on
 * each bind instead of once at creation.
 */
class CommentAdapter(private val itemClickListener: CommentActionListener) :
    DispatchedTrackedAdapter<FeedItemState.LikeState, CommentViewHolder>() {

    /**
     * Kept in a field so every call to getConcatAdapterConfig returns the same config object.
     */
    private val concatConfig = ConcatAdapter.Config.DEFAULT

    /**
     * Callbacks fired by the row's click handlers. topCommentUuid arrives as null when the clicked
     * comment is deleted, as CommentClickListener decides.
     */
    interface CommentActionListener {
        fun onUserSelected(uuid: String)
        fun onCommentSelected(storyUuid: String, uuid: String, topCommentUuid: String?)
    }

    override fun getConcatAdapterConfig(): ConcatAdapter.Config {
        return concatConfig
    }

    /**
     * Only inflates the card against parent and wraps its binding. All data is set later in
     * onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        return CommentViewHolder(
            CardItemBinding.inflate(
                LayoutInflater.from(parent.context), parent
            )
        )
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        val item: FeedItemState.LikeState = getItem(position)

        val notify = item.notify
        val formUser = item.formUser
        val story: StoryCollection = item.story
        val collection = item.collection
        val commentModel: CommentItem = item.commentModel

        val binding = holder.binding

        // The avatar URL asks for a 40dp image converted to pixels for the device density.
        binding.avatarView.setImageURI(
            ApiClient.ImageUrlBuilder.buildUrl(
                formUser.avatarUuid,
                AppHelpers.dpToPxInt(40)
            )
        )

        binding.nameView.text = formUser.name

        val time: TextView = binding.timeView

        // The line is time, then a space, then the like text, and each span's start is the length
        // recorded before its append. For example, a 5-character time gets the hint color over
        // 0..5, the space sits at 5, and the like text starts at 6 in the highlight color.
        val timeText = SpannableStringBuilder()
        val timeTextColor = ForegroundColorSpan(
            ContextHelper.getColorCompat(
                time.context, R.color.colorTextHint
            )
        )
        val timeStart = timeText.length
        // createTime is treated as epoch milliseconds when it is turned into a Date.
        timeText.append(formatRelativeTimeDefault(Date(notify.createTime.toLong())))
        timeText.setSpan(
            timeTextColor, timeStart, timeText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        timeText.append(" ")
        val likeTextColor = ForegroundColorSpan(
            ContextHelper.getColorCompat(
                time.context, R.color.colorTextHighlight
            )
        )
        val likeStart = timeText.length
        timeText.append(time.context.getString(R.string.notify_like_my_comment))
        timeText.setSpan(
            likeTextColor, likeStart, timeText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Wrapped in an immutable SpannedString so the TextView holds a snapshot rather than the
        // mutable builder.
        time.text = SpannedString(timeText)

        val actionButton: SkyStateButton = binding.actionButton

        // A deleted comment shows only a centered hint, so its author and text are never
        // displayed.
        if (commentModel.isDeleted) {
            actionButton.text = actionButton.context.getString(R.string.comment_delete_hint)
            actionButton.setTextColor(
                ContextHelper.getColorCompat(
                    actionButton.context, R.color.colorTextHint
                )
            )
            actionButton.gravity = Gravity.CENTER
        } else {
            val replyText = SpannableStringBuilder()
            val replyUserColor = ForegroundColorSpan(
                ContextHelper.getColorCompat(
                    actionButton.context, R.color.v5_text_link
                )
            )
            val replyStart = replyText.length
            val replyUuid: String = commentModel.user.uuid
            // When the author's uuid equals the signed-in user's, the literal "我" replaces the
            // name. With no signed-in user the comparison is against null, so the real name is
            // shown.
            val replyUserName: String =
                if (replyUuid == UserSession.instance.getCurrentUser()?.uuid) "我" else commentModel.user.name
            // Only the name and the full-width colon get the link color. The comment text appended
            // after it keeps the button's default color.
            replyText.append(replyUserName + "：")
            replyText.setSpan(
                replyUserColor,
                replyStart,
                replyText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            replyText.append(commentModel.displaySingleLineText())
            actionButton.text = SpannedString(replyText)
            // Gravity is set in both branches because a recycled holder that last showed a deleted
            // row would otherwise stay centered.
            actionButton.gravity = Gravity.LEFT
        }

        binding.followButton.text = collection.name

        // A new listener per bind captures this row's story and comment, so a recycled holder
        // never reports an earlier row.
        binding.root.setOnClickListener(
            CommentClickListener(itemClickListener, story, commentModel)
        )

        binding.followButton.setOnClickListener(
            ClickHandler(itemClickListener, collection, 5)
        )
    }
}
