/*
 * Adds a newly posted reply to this reply-detail page. Each emitted composite is handled in a
 * coroutine on the fragment's view-lifecycle scope, so emit returns before the work is done. The
 * work inserts the comment into the list adapter, records its uuid in the repository and bumps the
 * header comment's reply count.
 */
package replydetail

import androidx.lifecycle.lifecycleScope
import app.composite.AddCommentComposite
import app.lanravel.fumos.ui.collectionreader.dialogcomment.replydetail.CommentReplyDetailPageFragment
import comments.insertComment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class CommentCompositeCollector(
    private val fragment: CommentReplyDetailPageFragment
) : FlowCollector<AddCommentComposite> {

    override suspend fun emit(value: AddCommentComposite) {
        // viewLifecycleOwner throws if the fragment has no view, so this must only be collected
        // while the view exists.
        val owner = fragment.viewLifecycleOwner
        val scope = owner.lifecycleScope
        scope.launch {
            val commentComposite = value.commentComposite
            fragment.commentAdapter.withContext {
                insertComment(commentComposite)
            }.join()
            fragment.repository.addCommentSet.add(commentComposite.data.commentUuid)
            // With no header comment only the insert and uuid record happen; otherwise a count of
            // 3 becomes 4 and is shown and shared.
            fragment.repository.mainComposite?.let {
                it.data.comment.totalReplyCount++
                fragment.commentDetailAdapter.setItem(it)
                fragment.sharedViewModel.emitUpdateReplyCommentCount(it.data.comment.totalReplyCount)
            }
        }
    }
}
