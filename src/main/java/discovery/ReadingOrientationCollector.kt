/*
 * Ignores the emitted value; each emission compares UserSession's reading orientation with the
 * fragment's copy and, when they differ, stores the new value and reprocesses the selected tab.
 */
package discovery

import androidx.lifecycle.lifecycleScope
import app.lanravel.fumos.ui.discovery.DiscoveryTabFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.net.UserSession

class ReadingOrientationCollector<T>(
    private val fragment: DiscoveryTabFragment
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        val orientation = UserSession.instance.readingOrientation
        if (fragment.readingOrientation != orientation) {
            fragment.readingOrientation = UserSession.instance.readingOrientation
            // Launched in the view lifecycle scope, so the work is cancelled when the fragment's
            // view is destroyed.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                fragment.processSelectedTabIndex()
            }
        }
    }
}
