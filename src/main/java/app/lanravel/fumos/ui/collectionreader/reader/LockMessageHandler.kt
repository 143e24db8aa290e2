package app.lanravel.fumos.ui.collectionreader.reader

import app.lanravel.fumos.ui.collectionreader.reader.block.StoryLockFragment
import li.etc.skycommons.os.FragmentHelper
import utils.ToastUtils

/**
 * Lambda handler for an error message and its code.
 *
 * Handles two cases:
 * - Code 104: Show the lock fragment
 * - Other codes: Show toast message
 */
class LockMessageHandler(
    private val fragment: StoryReaderFragment
) : (String, Int) -> Unit {

    /**
     * Code 104 rebinds the toolbar and covers the reader with StoryLockFragment. Any other code
     * only shows the message as a toast and leaves the view unchanged.
     */
    override fun invoke(message: String, storyLockCode: Int) {
        if (storyLockCode == 104) {
            // Code 104: show the lock fragment
            fragment.toolbarComponent.bindReaderInfo(
                fragment.collectionViewModel.repository,
                fragment.readerRepository
            )
            // These steps match the ClosedScene branch in DialogStateCollector, so keep the two in
            // sync.
            FragmentHelper.create(fragment.childFragmentManager).replace(
                FragmentHelper
                    .withFragmentClass(
                        fragment.binding.storyBlockFragmentContainer.id,
                        fragment.requireContext().classLoader,
                        StoryLockFragment::class.java
                    )
            )
            fragment.toggleStoryBlockContainer(true)
        } else {
            // Any other code: show the message as a toast
            ToastUtils.showToast(message)
        }
    }
}
