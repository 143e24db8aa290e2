/*
 * Connects the delete-comment dialog's confirm button to a coroutine that runs CommentCountLoader
 * for the comment, with the top comment uuid passed on unchanged.
 */
package listener

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import app.lanravel.fumos.ui.collectionreader.dialogcomment.page.DialogCommentPageFragment
import dialogcomment.load.CommentCountLoader
import kotlinx.coroutines.launch

/**
 * The confirm button of the delete-comment dialog: deletes the comment, in the view lifecycle
 * scope of [fragment], so the request is cancelled once its view is destroyed.
 */
class CommentRemoveListener(
    private val fragment: DialogCommentPageFragment,
    private val commentUuid: String,
    private val topCommentUuid: String?,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // viewLifecycleOwner throws while the fragment has no view. launch returns at once, so the
        // dialog closes without waiting for the load.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            CommentCountLoader(commentUuid, fragment, topCommentUuid).load()
        }
    }
}
