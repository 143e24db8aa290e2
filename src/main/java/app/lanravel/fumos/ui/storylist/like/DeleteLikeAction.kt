/*
 * Zero-argument callback that runs LoadLikesCoroutine for one list item inside the fragment's
 * view-lifecycle scope, so the coroutine stops with the view.
 */
package app.lanravel.fumos.ui.storylist.like

import androidx.lifecycle.lifecycleScope
import book.BookListItem
import kotlinx.coroutines.launch
import app.ui.storylike.LoadLikesCoroutine

class DeleteLikeAction(
    private val fragment: StoryLikePageFragment,
    private val item: BookListItem,
) : () -> Unit {
    override fun invoke() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            LoadLikesCoroutine(item, fragment).run()
        }
    }
}
