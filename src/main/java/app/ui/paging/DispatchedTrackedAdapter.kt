/*
 * Base media adapter that carries tracking data and, when a submit asks for the jump-back check,
 * puts a new session on that data before passing the page to the parent's submit. Its dispatchers
 * default to Main and Default, and callers can replace them through the constructor.
 */
package app.ui.paging

import androidx.recyclerview.widget.RecyclerView
import adapter.batch.PagedResult
import app.lanravel.fumos.tools.track.EmptyTrackData
import app.lanravel.fumos.tools.track.SessionProvider
import app.lanravel.fumos.tools.track.TrackData
import adapter.BaseMediaAdapter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

abstract class DispatchedTrackedAdapter<T, VH : RecyclerView.ViewHolder>(
    override val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    override val workerDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : BaseMediaAdapter<T, VH>() {
    open var trackData: TrackData = EmptyTrackData
    protected val sessionProvider by lazy { SessionProvider() }
    protected var trackEnabled = true

    fun setTrackData(trackData: TrackData, id: String?, jumpBackCheck: Boolean = false) {
        this.trackData = trackData.copy()
        // Turns tracking back on, so the next submit with jumpBackCheck adds a session again.
        trackEnabled = true
    }

    override fun submit(composite: PagedResult<List<T>>, jumpBackCheck: Boolean): Job {
        // A session is added only when the caller asked for it, real tracking data is set and
        // tracking is on.
        if (jumpBackCheck && trackData !is EmptyTrackData && trackEnabled) {
            trackData.putSession(sessionProvider.newSession())
        }
        return super.submit(composite, jumpBackCheck) as Job
    }
}
