/*
 * Turns a click on a comment card into an onCommentSelected call. It passes the story uuid, the
 * comment's dialog uuid and, unless the comment is deleted, its top comment uuid. A null listener
 * makes the click do nothing.
 */
package comment

import android.view.View
import app.comment.model.CommentItem
import app.story.StoryCollection
import comment.CommentAdapter.CommentActionListener

class CommentClickListener(
    private val listener: CommentActionListener?,
    private val story: StoryCollection,
    private val commentModel: CommentItem
) : View.OnClickListener {

    override fun onClick(v: View) {
        val clickListener: CommentActionListener? = listener
        val storyCollection: StoryCollection = story
        val comment: CommentItem = commentModel
        if (clickListener != null) {
            clickListener.onCommentSelected(
                storyCollection.uuid, comment.comment.dialogUuid,
                if (comment.isDeleted) null else comment.comment.topCommentUuid
            )
        }
    }
}
