/*
 * Application class that exposes its context and the resumed activity through companion members,
 * and saves night-mode choices. context holds the base context from attachBaseContext, then the
 * application context from onCreate.
 */
package app.lanravel.fumos

import android.app.Activity
import android.content.Context
import base.BaseApplication
import nightmode.NightMode
import app.net.KeyValueStore
import java.lang.ref.WeakReference

class App : BaseApplication() {

    override fun attachBaseContext(baseContext: Context) {
        super.attachBaseContext(baseContext)
        context = baseContext
    }

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
    }

    companion object {

        /**
         * Written by ActivityTracker; null when no activity is resumed.
         */
        var resumedActivityRef: WeakReference<Activity>? = null

        val resumeActivity get() = resumedActivityRef?.get()

        @JvmStatic
        lateinit var context: Context
            /**
             * Reading it before attachBaseContext throws UninitializedPropertyAccessException.
             */
            private set

        /** App.getContext() as Kotlin callers write it, the same as Java's static getter. */
        @JvmName("requireContext")
        fun getContext(): Context = context

        fun setDefaultNightMode(nightMode: Int) {
            // The choice is persisted under app_night_mode before it is applied.
            KeyValueStore.putInt2("app_night_mode", nightMode)
            NightMode.setDefaultNightMode(nightMode)
        }

        fun getDefaultNightMode(): Int {
            return NightMode.defaultNightMode
        }
    }
}
