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
        val intent = CollectionReaderRepository.createReplyIntent(
            context,
            storyUuid,
            CollectionReaderRepository.buildJumpTarget(fromDialogUuid, jumpTo),
            4
        )
        fragment.startActivity(intent)
    }

    override fun onAvatarClick(collectionUuid: String) {
        // requireActivity and requireContext throw when the fragment is detached, so clicks must
        // only arrive while it is attached.
        val activity = fragment.requireActivity()
        val intent = CollectionReaderRepository.createIntent(activity, collectionUuid)
        fragment.startActivity(intent)
    }

    override fun onCommentClick(commentUuid: String, commentItem: CommentItem?) {
        DialogUtil.showDialog(
            CommentInputDialog.newInstance(commentUuid, commentItem),
            CommentInputDialog::class.java,
            fragment.parentFragmentManager,
            false
        )
    }
}
