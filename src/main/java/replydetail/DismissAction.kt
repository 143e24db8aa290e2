/*
 * Reloads the fragment's paging list from the start when invoked.
 */
package replydetail

import app.lanravel.fumos.ui.collectionreader.dialogcomment.replydetail.CommentReplyDetailPageFragment

internal class DismissAction(
    private val fragment: CommentReplyDetailPageFragment
) : () -> Unit {

    override fun invoke() {
        fragment.pagingAdapter.refresh()
    }

}
