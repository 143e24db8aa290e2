package app.callbacks

import android.view.View
import app.lanravel.fumos.ui.collectionreader.CollectionReaderActivity
import java.util.Arrays

/**
 * kind 0 expects a d_2 target; any other kind expects a CollectionReaderActivity.
 */
class RunnableTask(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val tracker = target as androidx.room.d_2
                // Locks the tracker before its table tracker, and that order is the same every
                // time.
                synchronized(tracker) {
                    tracker.g = false
                    val tableTracker = tracker.i
                    synchronized(tableTracker) {
                        Arrays.fill(tableTracker.b, false)
                        tableTracker.d = true
                    }
                }
            }
            else -> {
                val activity = target as CollectionReaderActivity
                // The container is hidden before the fragment manager call on its id.
                activity.binding.entranceLoadingFragmentContainer.visibility = View.INVISIBLE
                androidx.activity.k_2.f(activity.supportFragmentManager)
                    .g(activity.binding.entranceLoadingFragmentContainer.id)
            }
        }
    }
}
