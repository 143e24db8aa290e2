/*
 * Binds comment-notification states into avatar card rows. Each row shows the commenter's avatar
 * and name, a gray relative time followed by a red label, the comment text, and, when a reply
 * exists, either a reply preview or a deleted notice. Holders are reused, so the reply button's
 * visibility is set on both sides of the reply check. Without that, a recycled row could keep the
 * previous row's reply preview. Row clicks go through CommentClickListener with kind 0. The two
 * other buttons pass the ItemClickListener to ClickHandler and MultiClickListener.
 */
package comment.list

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import utils.AppHelpers
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.recyclerview.widget.ConcatAdapter
import app.comment.model.CommentItem
import app.comment.ui.MultiClickListener
import app.feedstate.FeedItemState
import app.mobilelogin.ClickHandler
import app.net.UserSession
import app.lanravel.fumos.R
import app.ui.binding.AvatarCardBinding
import app.ui.paging.DispatchedTrackedAdapter
import androidx.core.content.ContextCompat
import api.ApiClient
import java.util.Date
import unnamed.formatRelativeTimeDefault

class CommentListAdapter(
    private val itemClickListener: CommentListAdapter.ItemClickListener

) : DispatchedTrackedAdapter<FeedItemState.CommentState, CommentViewHolder>() {
    /**
     * Callbacks supplied by the host; of these, only onReplyClick is invoked in this file, through
     * CommentClickListener.
     */
    interface ItemClickListener {
        fun onReplyClick(storyUuid: String, dialogUuid: String, commentUuid: String?)
        fun onAvatarClick(storyUuid: String)
        fun onCommentClick(mainStoryUuid: String, commentItem: CommentItem)

    }

    /**
     * Default ConcatAdapter config, returned by getConcatAdapterConfig when this adapter is
     * combined with others.
     */
    private val concatConfig =
        ConcatAdapter.Config.DEFAULT

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        val item = (getItem(position) as FeedItemState.CommentState)
        val listener = itemClickListener
        val notify = item.notify
        val formUser = item.formUser
        val compositeValue = item.commentComposite
        val story = item.story
        val collection = item.collection
        val data = compositeValue.data
        val reply = compositeValue.reply
        val self = holder
        with(self.binding) {
            // The avatar URL is requested at 40dp converted to pixels by AppHelpers.dpToPxInt.
            avatarView.setImageURI(ApiClient.ImageUrlBuilder.buildUrl(formUser.avatarUuid, AppHelpers.dpToPxInt(40)))
            descView.text = formUser.name
            val timeView = timeView
            timeView.text = buildSpannedString {
                color(
                    ContextCompat.getColor(timeView.context, R.color.text_gray)
                ) {
                    // createTime is wrapped in Date(Long), so it is read as epoch milliseconds.
                    append(formatRelativeTimeDefault(Date(notify.createTime)))
                }
                append(" ")
                color(
                    (ContextCompat.getColor(timeView.context, R.color.text_red))
                ) {
                    // Shows the first-comment label when the composite carries a topCommentUuid,
                    // else the publish label; null and empty ids both count as absent.
                    append(
                        if (compositeValue.topCommentUuid.isNullOrEmpty()) timeView.context.getString(
                            R.string.publish
                        ) else timeView.context.getString(R.string.first_comment)
                    )
                }
            }

            if (reply != null) {
                confirmButton.visibility = View.VISIBLE
                // A deleted reply shows a centered gray notice in place of its text.
                if (reply.isDeleted) {
                    confirmButton.text = confirmButton.context.getString(R.string.comment_deleted)
                    confirmButton.setTextColor(ContextCompat.getColor(confirmButton.context, R.color.text_gray))
                    confirmButton.gravity = Gravity.CENTER
                } else {
                    confirmButton.text = buildSpannedString {
                        color(
                            ContextCompat.getColor(confirmButton.context, R.color.text_gray_median)
                        ) {
                            append(
                                if (reply.user.uuid == UserSession.getInstance().getCurrentUser()?.uuid) "我：" else "${reply.user.name}："
                            )
                        }
                        append(reply.displaySingleLineText())
                    }
                    confirmButton.gravity = Gravity.LEFT
                }
            } else {
                confirmButton.visibility = View.GONE
            }
            // The main comment likewise falls back to the deleted string when it is flagged
            // deleted.
            nameView.text =
                if (data.isDeleted) nameView.context.getString(R.string.comment_deleted) else data.displaySingleLineText()
            followButton.text = collection.name

            // Kind 0 makes CommentClickListener cast these as reply pair, item listener and story,
            // so this argument order must stay in step with it.
            root.setOnClickListener(
                CommentClickListener(
                    compositeValue,
                    listener,
                    story,
                    0,
                )
            )
            cancelButton.setOnClickListener(
                ClickHandler(
                    listener,
                    data,
                    5
                )
            )
            followButton.setOnClickListener(
                MultiClickListener(
                    listener, collection, 2
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        return CommentViewHolder(
            AvatarCardBinding.inflate(
                LayoutInflater.from(parent.context), parent
            )
        )
    }

    override fun getConcatAdapterConfig(): ConcatAdapter.Config = concatConfig
}
