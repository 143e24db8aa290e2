/*
 * Ties a CropLauncher to an activity's lifecycle: on the ON_CREATE event the launcher registers
 * with the activity's saved state registry and restores its crop config, and other events are
 * ignored.
 */
package app.crop.launcher

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ActivityStateObserver(
    private val launcher: CropLauncher,
    private val activity: ComponentActivity,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                launcher.restoreState(activity.savedStateRegistry)
            }

            else -> {}
        }
    }
}
