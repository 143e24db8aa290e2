/*
 * Keeps App.resumedActivityRef on the last resumed activity and clears it when that same activity
 * stops or is destroyed; the other callbacks do nothing.
 */
package app.lanravel.fumos

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

class ActivityTracker : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {}

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        App.resumedActivityRef = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        // Checking identity first keeps a late stop of an older activity from clearing a newer one
        // that has already resumed.
        if (App.resumedActivityRef?.get() == activity) {
            App.resumedActivityRef = null
        }
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (App.resumedActivityRef?.get() == activity) {
            App.resumedActivityRef = null
        }
    }
}
