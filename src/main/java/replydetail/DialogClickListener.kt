/*
 * Handles a dialog button press for one of two uses picked by kind. With kind 0 the target is the
 * reply-detail fragment and the payload a comment uuid, and the press starts a delete request on
 * the view-lifecycle scope. Any other kind treats the target as an EditText and the payload as a
 * ChangeDomainFragment, and applies the trimmed text as a domain.
 */
package replydetail

import android.content.DialogInterface
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import app.lanravel.fumos.ui.collectionreader.dialogcomment.replydetail.CommentReplyDetailPageFragment
import utils.ToastUtils
import kotlinx.coroutines.launch
import setting.ChangeDomainFragment

internal class DialogClickListener(
    private val kind: Int,
    private val target: Any,
    private val payload: Any
) : DialogInterface.OnClickListener {

    /**
     * which is ignored, so every button given this listener acts the same.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            // The casts throw ClassCastException if target or payload do not match kind.
            0 -> (target as CommentReplyDetailPageFragment).let { fragment ->
                val commentUuid = payload as String
                val owner = fragment.viewLifecycleOwner
                val scope = owner.lifecycleScope
                val deleteRequest = DeleteCommentRequest(fragment, commentUuid)
                scope.launch {
                    deleteRequest.send()
                }
            }

            else -> (target as EditText).let { editText ->
                val fragment = payload as ChangeDomainFragment
                // Trimming means input of only spaces counts as empty and shows the toast instead.
                val text = editText.text?.toString()?.trim()
                if (text.isNullOrEmpty()) {
                    ToastUtils.showToast("不能为空")
                } else {
                    ChangeDomainFragment.applyDomain(fragment, text)
                }
            }
        }
    }
}
