/*
 * No-argument action that asks the fragment's pager to refresh its data.
 */
package app.ui.storylike

import app.lanravel.fumos.ui.storylist.like.StoryLikePageFragment

class RefreshStoryLikeAction(
    private val fragment: StoryLikePageFragment
) : () -> Unit {
    override fun invoke() {
        fragment.pager.refresh()
    }
}
