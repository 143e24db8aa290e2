package callbacks

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.room.QueryInterceptorDatabase
import app.lanravel.fumos.ui.collectionreader.CollectionReaderActivity
import java.util.Collections

/**
 * type picks the action: 0 recreates an Activity, 1 calls a QueryInterceptorDatabase's
 * queryCallback, and any other value hides a CollectionReaderActivity's detail container. If data
 * is of a different type, ClassCastException is thrown.
 */
class ActivityRunnable(
    private val data: Any,
    private val type: Int
): Runnable {
    override fun run() {
        when(type) {
            0 -> {
                val activity = data as Activity
                // A finishing activity is never recreated.
                if (!activity.isFinishing) {
                    var success = false
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        activity.recreate()
                        success = true
                    } else {
                        try {
                            // Below P the helper path runs only when its destroy and stop members
                            // are available; otherwise success stays false.
                            if ((!RecreateHelper.hasCreatedActivity() || RecreateHelper.performDestroy != null) &&
                                (RecreateHelper.stopActivityMethod != null || RecreateHelper.stopActivityCompatMethod != null)) {
                                // A null token or null mainThreadField value abandons this path
                                // and falls back to recreate.
                                val token = RecreateHelper.tokenField[activity]
                                if (token != null) {
                                    val configuration = RecreateHelper.mainThreadField[activity]
                                    if (configuration != null) {
                                        val application = activity.application
                                        val cb: RecreateHelper.Callbacks = RecreateHelper.Callbacks(activity)
                                        application.registerActivityLifecycleCallbacks(cb)
                                        RecreateHelper.mainHandler.post(Launch(cb, token))
                                        try {
                                            if (RecreateHelper.hasCreatedActivity()) {
                                                RecreateHelper.performDestroy.invoke(
                                                    configuration, token, null, null, 0, false, null, null, false, false
                                                )
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            // Posted in finally so the callbacks are resumed even
                                            // if the destroy call throws.
                                            RecreateHelper.mainHandler.post(Resume(application, cb))
                                        }

                                        // Any Throwable before this point leaves success false, so
                                        // plain recreate runs instead.
                                        success = true
                                    }
                                }
                            }
                        } catch (ignored: Throwable) {
                        }
                    }

                    if (!success) {
                        activity.recreate()
                    }
                }
            }
            1 -> {
                val callback = (data as QueryInterceptorDatabase).queryCallback
                Collections.emptyList<Any>()
                callback.onQuery()
            }
            else -> {
                val activity = data as CollectionReaderActivity
                // INVISIBLE hides the container but keeps its layout space.
                activity.binding.detailFragmentContainer.visibility = View.INVISIBLE
            }
        }
    }
}
