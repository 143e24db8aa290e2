/*
 * LiveData observer that switches on an integer id and casts its owner. The observed value is
 * ignored, since only the change matters, and other ids do nothing.
 */
package observers

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.lanravel.fumos.ui.collectionreader.reader.StoryReaderFragment
import app.lanravel.fumos.ui.collectionreader.tools.CollectionReaderResource

/**
 * Observer of the reader's LiveData, chosen by [id]. 5: the colour theme changed, so the reading
 * page takes the theme's background and the story list is bound again in the new colours.
 */
class DispatchingObserver(private val owner: Any, private val id: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (id) {
            5 -> {
                val fragment = owner as StoryReaderFragment
                // getColor resolves the id against the fragment's current context resources.
                fragment.binding.root.setBackgroundColor(
                    ContextCompat.getColor(fragment.requireContext(), CollectionReaderResource.BackgroundColorResolver.backgroundResId)
                )
                // notifyDataSetChanged rebinds every visible row, so rows already on screen take
                // the new colours.
                fragment.dialogContainerComponent.compositeAdapter.contactAdapter.notifyDataSetChanged()
            }
        }
    }
}
