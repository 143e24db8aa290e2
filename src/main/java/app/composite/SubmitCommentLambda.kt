/*
 * Posts the dialog's text as a comment, or as a reply when the repository holds a reply target,
 * and drives the dialog's views around the request. On start it shows loading in place of the
 * publish button. On error it shows a toast and restores the button. On success it turns off draft
 * saving, passes the result to the view model, dismisses the dialog and shows a success toast.
 */
package app.composite

import android.view.View
import app.error.catchWithCallback
import app.lanravel.fumos.R
import app.lanravel.fumos.network.api.comment.CommentApi
import app.lanravel.fumos.ui.commentinput.CommentInputDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import utils.ToastUtils

class SubmitCommentLambda(val dialog: CommentInputDialog, val content: String) {
    suspend operator fun invoke() {
        // flowOn(Dispatchers.IO) applies only to the upstream request. The onStart block sits
        // below it, so it runs in the collector's context where it changes the views.
        val flow = CommentApi.addDialogComment(
            dialog.repository.targetUuid,
            content,
            dialog.repository.replyCommentModel?.commentUuid
        ).flowOn(Dispatchers.IO).onStart {
            dialog.binding.publishView.visibility = View.INVISIBLE
            dialog.binding.loadingView.visibility = View.VISIBLE
        }.catchWithCallback {
            ToastUtils.showToast(it)
            dialog.binding.publishView.visibility = View.VISIBLE
            dialog.binding.loadingView.visibility = View.GONE
        }
        flow.collect {
            // This flag is set before dismiss() is called.
            dialog.shouldSaveDraft = false
            dialog.adapterVM.emitAddComment(it)
            dialog.dismiss()
            ToastUtils.showToastResId(R.string.activity_new_post_submit_success)
        }
    }
}
