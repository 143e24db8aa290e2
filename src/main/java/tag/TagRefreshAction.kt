/*
 * Wraps a refresh of the tag page's adapter as a no-argument function.
 */
package tag

import app.lanravel.fumos.ui.tag.TagPageFragment

class TagRefreshAction(
    private val fragment: TagPageFragment
) : () -> Unit {

    override fun invoke() {
        fragment.adapter.refresh()
    }

}
