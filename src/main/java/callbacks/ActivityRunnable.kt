package callbacks

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat
import app.lanravel.fumos.ui.collectionreader.CollectionReaderActivity
import java.util.Collections

/**
 * type picks the action: 0 recreates an Activity, and any other value hides a
 * CollectionReaderActivity's detail container. If data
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
                // A finishing activity is never recreated. ActivityCompat picks the way to
                // recreate for the platform version.
                if (!activity.isFinishing) {
                    ActivityCompat.recreate(activity)
                }
            }
            else -> {
                val activity = data as CollectionReaderActivity
                // INVISIBLE hides the container but keeps its layout space.
                activity.binding.detailFragmentContainer.visibility = View.INVISIBLE
            }
        }
    }
}
