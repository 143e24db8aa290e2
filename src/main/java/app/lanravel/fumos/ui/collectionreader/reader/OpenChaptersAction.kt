/*
 * Opens the chapter list as a new CollectionChaptersDialogFragment on the reader's parent fragment
 * manager, passing its class to DialogUtil.showDialog.
 */
package app.lanravel.fumos.ui.collectionreader.reader

import android.os.Bundle
import app.lanravel.fumos.ui.collectionreader.chapters.CollectionChaptersDialogFragment
import li.etc.skycommons.os.DialogUtil

class OpenChaptersAction(private val readerFragment: StoryReaderFragment) : () -> Unit
{
    override fun invoke() {
        val storyReaderFragment = readerFragment
        DialogUtil.showDialog(
            CollectionChaptersDialogFragment().apply {
                arguments = Bundle().apply {
                    // When opened from here, the dialog gets bundle_from_Detail set to false.
                    putBoolean("bundle_from_Detail", false)
                }
            },
            CollectionChaptersDialogFragment::class.java,
            storyReaderFragment.parentFragmentManager,
            false,
        )
    }
}
