/*
 * Turns clicks in the comment list into navigation. A reply click opens the story reader with a
 * bundle built from the source dialog and optional jump target, an avatar click opens the
 * collection screen, and a comment click shows the comment input dialog. Each method needs the
 * fragment to be attached, because the require calls throw otherwise.
 */
package app.lanravel.fumos.ui.notify.comment

import app.lanravel.fumos.ui.collectionreader.CollectionReaderRepository
import app.lanravel.fumos.ui.commentinput.CommentInputDialog
import comment.list.CommentListAdapter
import li.etc.skycommons.os.DialogUtil
import app.comment.model.CommentItem

class CommentActionsHandler(private val fragment: ZalroZoFragment) :
    CommentListAdapter.ItemClickListener {

    override fun onReplyClick(storyUuid: String, fromDialogUuid: String, jumpTo: String?) {
        val context = fragment.requireContext()
        val intent = CollectionReaderRepository.createStoryIntent(
            context,
            storyUuid,
            4,
            CollectionReaderRepository.dialogBundle(fromDialogUuid, jumpTo)
        )
        fragment.startActivity(intent)
    }

    override fun onAvatarClick(collectionUuid: String) {
        val activity = fragment.requireActivity()
        val intent = CollectionReaderRepository.createCollectionIntent(activity, collectionUuid)
        fragment.startActivity(intent)
    }

    override fun onCommentClick(commentUuid: String, commentItem: CommentItem) {
        // The dialog goes to the fragment's parent fragment manager, so it belongs to the host
        // rather than to this child.
        DialogUtil.showDialog(
            CommentInputDialog.newInstance(commentUuid, commentItem),
            CommentInputDialog::class.java,
            fragment.parentFragmentManager,
            false
        )
    }
}
