/*
 * Ties a CropLauncher to a fragment's lifecycle: on ON_CREATE the launcher registers with the
 * fragment's saved state registry and restores its crop config, and other events are ignored.
 */
package app.crop.launcher

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class FragmentStateObserver(
    private val launcher: CropLauncher,
    private val fragment: Fragment
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                launcher.restoreState(fragment.savedStateRegistry)
            }

            else -> {}
        }
    }
}
