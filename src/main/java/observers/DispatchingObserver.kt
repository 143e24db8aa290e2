package observers

import androidx.lifecycle.Observer
import app.lanravel.fumos.ui.collectionreader.reader.StoryReaderFragment

/**
 * Observer of the reader's LiveData, chosen by [id]. 5: the colour theme changed, so the story
 * list is bound again in the new colours.
 */
class DispatchingObserver(private val owner: Any, private val id: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (id) {
            5 -> {
                val fragment = owner as StoryReaderFragment
                fragment.dialogContainerComponent.compositeAdapter.contactAdapter.notifyDataSetChanged()
            }
        }
    }
}
