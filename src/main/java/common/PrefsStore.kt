/*
 * Lazily creates one shared instance with double-checked locking on the volatile field, so
 * concurrent first calls build it once. The first caller's application context is used, and later
 * contexts are ignored.
 */
package common

import android.content.Context
import android.content.SharedPreferences

/**
 * The tracker's own preferences file ("unicorn"), which keeps its device id; one per process.
 */
class PrefsStore private constructor(context: Context) {
    val preferences: SharedPreferences = context.applicationContext.getSharedPreferences("unicorn", Context.MODE_PRIVATE)

    companion object {
        @Volatile
        private var instance: PrefsStore? = null

        @JvmStatic
        fun getInstance(context: Context): PrefsStore =
            instance ?: synchronized(this) { instance ?: PrefsStore(context).also { instance = it } }
    }
}
