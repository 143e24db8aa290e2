package app.lanravel.fumos.ui.notify.like

import app.lanravel.fumos.ui.collectionreader.CollectionReaderRepository
import comment.CommentAdapter

/**
 * Navigator for actions triggered from within the like notification list.
 *
 * Opens the collection reader, either at a story's dialog or for a whole collection.
 */
class IxreDorNavigator(
    private val fragment: IxreDorFragment
) : CommentAdapter.CommentActionListener {
    override fun onCommentSelected(
        storyUuid: String,
        fromDialogUuid: String,
        dialogTitle: String?
    ) =
        with(CollectionReaderRepository) {
            // requireContext throws if the fragment is detached when a comment is tapped.
            fragment.startActivity(
                createStoryIntent(
                    fragment.requireContext(),
                    storyUuid,
                    bundle = dialogBundle(fromDialogUuid, dialogTitle)
                )
            )
        }

    /**
     * requireActivity throws if the fragment is detached when a user is tapped.
     */
    override fun onUserSelected(collectionUuid: String) = with(CollectionReaderRepository) {
        fragment.startActivity(createCollectionIntent(fragment.requireActivity(), collectionUuid))
    }
}
