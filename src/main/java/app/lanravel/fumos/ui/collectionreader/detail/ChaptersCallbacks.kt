/*
 * Supplies the chapter bar's callback. A click creates a fresh chapter list dialog, sets a flag in
 * its arguments bundle and shows it through DialogUtil on the detail fragment's parent fragment
 * manager.
 */
package app.lanravel.fumos.ui.collectionreader.detail

import android.os.Bundle
import app.lanravel.fumos.ui.collectionreader.chapters.CollectionChaptersDialogFragment
import app.lanravel.fumos.ui.collectionreader.detail.component.CollectionDetail2ChaptersComponent
import li.etc.skycommons.os.DialogUtil

class ChaptersCallbacks(
    private val fragment: CollectionDetail2Fragment
) : CollectionDetail2ChaptersComponent.ChaptersCallback {
    override val moreClickListener: () -> Unit = {
        // The chapters dialog is told it was opened from the detail page
        val dialog = CollectionChaptersDialogFragment().apply {
            arguments = Bundle().apply {
                putBoolean("bundle_from_Detail", true)
            }
        }
        DialogUtil.showDialog(
            dialog,
            CollectionChaptersDialogFragment::class.java,
            fragment.parentFragmentManager, false
        )
    }
}
