/*
 * Applies a like result to both places a comment can appear on this page. The header item in
 * commentDetailAdapter is updated only when its uuid matches the liked comment. The reply list is
 * then always given the same comment through updateLike.
 */
package replydetail

import app.composite.LikeCommentComposite
import app.lanravel.fumos.ui.collectionreader.dialogcomment.replydetail.CommentReplyDetailPageFragment
import comments.updateLike
import kotlinx.coroutines.flow.FlowCollector

internal class CommentLikeCollector(
    private val fragment: CommentReplyDetailPageFragment
) : FlowCollector<LikeCommentComposite> {

    override suspend fun emit(value: LikeCommentComposite) {
        fragment.commentDetailAdapter.let { adapter ->
            val comment = value.comment
            // Locking the adapter keeps the read, copy and replace of currentItem from
            // interleaving with another update.
            synchronized(adapter) {
                val item = adapter.currentItem
                if (item != null && item.data.commentUuid == comment.uuid) {
                    item.data.comment.apply {
                        liked = comment.liked
                        likeCount = comment.likeCount
                    }
                    adapter.replaceItem(item, 1)
                }
            }
        }
        // This runs for every result, matching or not, so list rows stay in step even when the
        // header is another comment.
        fragment.commentAdapter.withContext {
            updateLike(value.comment)
        }
    }
}
