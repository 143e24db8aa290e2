/*
 * Drives the chapter summary bar on the collection detail page. onCreate makes the whole bar
 * clickable. updateChapterCount needs a repository whose collection is loaded. It decides whether
 * the bar shows and builds its status text from the collection's story count and continuation
 * flag.
 */
package app.lanravel.fumos.ui.collectionreader.detail.component

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.base.BaseContract
import app.lanravel.fumos.ui.collectionreader.CollectionReaderRepository
import app.ui.binding.ActionBarBinding3
import app.account.bind.DispatchingClickListener

class CollectionDetail2ChaptersComponent(
    val callback: ChaptersCallback
) : BaseContract.ComponentBinding<ActionBarBinding3>() {

    var lifecycleOwner: LifecycleOwner? = null

    /** Bound: the chapter bar opens the chapter list. */
    override fun onCreate(owner: LifecycleOwner) {
        binding.root.setOnClickListener(DispatchingClickListener(this, 4))
    }

    fun updateChapterCount(repository: CollectionReaderRepository) {
        val storyCount = repository.collectionComposite.collection.storyCount
        // A single-story collection shows no chapter bar
        if (storyCount > 1) {
            binding.root.visibility = View.VISIBLE
            // Builds the status, a middle-dot separator and a formatted count. For example, a
            // continuing collection with storyCount 12 gives the to-be-continued text, " · ", then
            // count_chapters formatted with 12. A finished collection uses the complete text and
            // count_chapters_only instead.
            binding.actionButton.text = StringBuilder().apply {
                if (repository.collectionComposite.collection.toBeContinued) {
                    append(App.context.getString(R.string.collection_status_to_be_continued))
                    append(" · ")
                    append(App.context.getString(R.string.count_chapters, storyCount))
                } else {
                    append(App.context.getString(R.string.collection_status_already_complete))
                    append(" · ")
                    append(App.context.getString(R.string.count_chapters_only, storyCount))
                }
            }.toString()
        } else {
            // A storyCount of 1, 0 or below hides the bar with GONE, so it takes no layout space.
            binding.root.visibility = View.GONE
        }
    }

    interface ChaptersCallback {
        val moreClickListener: () -> Unit
    }
}
