/*
 * Reacts to changes in the reader's child back stack, dimming auto-read while a child entry is
 * open and restoring the reader when the stack empties.
 */
package app.lanravel.fumos.ui.collectionreader.reader

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.launch

class BackStackListener(private val value: StoryReaderFragment) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        val fragmentManager = value.childFragmentManager
        val entryCount = fragmentManager.backStackEntryCount
        if (entryCount <= 0) {
            // Once the stack is empty the listener unregisters itself, so it stays inactive until
            // it is registered again, and the comment container stops taking clicks.
            value.childFragmentManager.removeOnBackStackChangedListener(this)
            value.binding.storyCommentFragmentContainer.isClickable = false

            val component = value.dialogContainerComponent
            val lifecycle = component.lifecycle
            lifecycle.coroutineScope.launch {
                value.dialogContainerComponent.dialogContainerScene()
            }

            value.autoReadComponent.fadeTo(1.0f)
            value.collectionViewModel.setBackPressedEnabled(true)
        } else {
            value.autoReadComponent.fadeTo(0.1f)
        }
    }
}
