/*
 * Registers a new ActivityTracker for activity lifecycle callbacks; the as? cast skips
 * registration when applicationContext is not an Application.
 */
package app.startup

import android.app.Application
import android.content.Context
import app.lanravel.fumos.ActivityTracker

class ActivityLifecycleInitTask(private val context: Context) : () -> Unit {
    override fun invoke() {
        val app = context.applicationContext as? Application
        app?.registerActivityLifecycleCallbacks(ActivityTracker())
    }
}
