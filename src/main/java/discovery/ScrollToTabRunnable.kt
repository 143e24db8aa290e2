/*
 * When run, scrolls the fragment's tab strip to tabIndex with zero offset, so it can be posted as
 * a Runnable.
 */
package discovery

import app.lanravel.fumos.ui.discovery.DiscoveryTabFragment

internal class ScrollToTabRunnable(
    private val fragment: DiscoveryTabFragment,
    private val tabIndex: Int
) : Runnable {

    override fun run() {
        fragment.getBinding14().tabLayout.setScrollPosition(tabIndex, 0f)
    }
}
