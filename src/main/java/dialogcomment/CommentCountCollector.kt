/*
 * Applies comment counts from a flow to the comment fragment and reports each change to the parent
 * as a fragment result carrying the dialog uuid and the new count.
 */
package dialogcomment

import android.os.Bundle
import app.lanravel.fumos.ui.collectionreader.dialogcomment.base.BaseDialogCommentFragment
import kotlinx.coroutines.flow.FlowCollector
import unnamed.setFragmentResult

class CommentCountCollector(private val fragment: BaseDialogCommentFragment) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Repeated equal counts are ignored, so the refresh and result happen only on change.
        if (fragment.dialog.commentCount != value) {
            fragment.dialog.commentCount = value
            fragment.updateCommentCount()
            fragment.setFragmentResult(
                "request_key_update_dialog_comment_count",
                Bundle().apply {
                    putString("bundle_dialog_uuid", fragment.dialog.uuid)
                    putInt("bundle_count", value)
                }
            )
        }
    }
}
