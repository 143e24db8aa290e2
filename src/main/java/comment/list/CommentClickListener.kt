/*
 * Routes a row click according to kind, casting its three untyped arguments inside onClick, so
 * callers must pass types that match the kind. Kind 0 reads a comment-reply pair, an
 * ItemClickListener and a story, and asks the listener to open the reply thread. Any other kind
 * reads track data, a collection callback and a book item, records the click through
 * GlobalCollectionTracker, then invokes the callback.
 */
package comment.list

import android.view.View
import app.comment.model.CommentReplyPair
import app.story.StoryCollection
import app.track.GlobalCollectionTracker
import app.lanravel.fumos.tools.track.TrackData
import book.BookListItem

/**
 * Shared click listener; [kind] 0 opens a comment reply, any other value tracks and opens a collection.
 */
class CommentClickListener(
    private val source: Any?,
    private val callback: Any?,
    private val target: Any?,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val commentValue = source as CommentReplyPair
                val listener = callback as CommentListAdapter.ItemClickListener?
                val storyValue = target as StoryCollection
                val data = commentValue.data
                val replyValue = commentValue.reply
                val story = storyValue

                var topCommentUuid: String? = data.topCommentUuid
                // When the reply is deleted and is itself the top comment, the id is dropped. For
                // example, topCommentUuid "a" with a deleted reply "a" passes null to
                // onReplyClick.
                if (replyValue != null && replyValue.isDeleted && topCommentUuid == replyValue.commentUuid) {
                    topCommentUuid = null
                }
                listener?.onReplyClick(
                    story.uuid,
                    data.comment.dialogUuid,
                    topCommentUuid
                )
            }

            else -> {
                val trackData = source as TrackData
                @Suppress("UNCHECKED_CAST")
                val onCollectionClick = callback as ((BookListItem) -> Unit)?
                val collectionComposite = target as BookListItem
                GlobalCollectionTracker.trackGlobalCollectionClick(trackData)
                onCollectionClick?.invoke(collectionComposite)
            }
        }
    }

}
