/*
 * Shows the reply count on the toolbar's third button: 3 gives '3条回复', while zero or negative
 * values show just '回复'.
 */
package dialogcomment

import app.lanravel.fumos.ui.collectionreader.dialogcomment.base.BaseDialogCommentFragment
import kotlinx.coroutines.flow.FlowCollector

class ReplyCountCollector(private val fragment: BaseDialogCommentFragment) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        fragment.toolbarBinding.thirdButton.text = buildString {
            if (value > 0) {
                append("${value}条")
            }
            append("回复")
        }
    }
}
