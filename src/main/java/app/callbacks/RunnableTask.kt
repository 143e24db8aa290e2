/*
 * Hides the collection reader's entrance loading container and removes the fragment held in it.
 * The when has only an else branch, so kind never changes what runs.
 */
package app.callbacks

import li.etc.skycommons.os.FragmentHelper
import android.view.View
import app.lanravel.fumos.ui.collectionreader.CollectionReaderActivity

/**
 * Every kind expects a CollectionReaderActivity.
 */
class RunnableTask(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                val activity = target as CollectionReaderActivity
                // INVISIBLE keeps the container's layout space, unlike GONE.
                activity.binding.entranceLoadingFragmentContainer.visibility = View.INVISIBLE
                // The fragment is removed by the container's view id, so the container must keep
                // the id it was added with.
                FragmentHelper.create(activity.supportFragmentManager)
                    .removeFragment(activity.binding.entranceLoadingFragmentContainer.id)
            }
        }
    }
}
