/*
 * Base list adapter that puts a new session on its tracking data when a submit asks for the
 * jump-back check, then passes the page to the parent.
 */
package app.ui.paging

import androidx.recyclerview.widget.RecyclerView
import adapter.batch.PagedResult
import app.lanravel.fumos.tools.track.EmptyTrackData
import app.lanravel.fumos.tools.track.SessionProvider
import app.lanravel.fumos.tools.track.TrackData
import adapter.BaseListAdapter

/**
 * 追踪列表适配器
 */
abstract class TrackedListAdapter<T : Any, VH : RecyclerView.ViewHolder> : BaseListAdapter<T, VH>() {
    open var trackData: TrackData = EmptyTrackData
    protected val sessionProvider by lazy { SessionProvider() }
    protected var trackEnabled = true

    /**
     * This override is final, like setPosition, so subclasses can't skip the session step; empty
     * tracking data or disabled tracking skips it.
     */
    final override fun submit(composite: PagedResult<List<T>>, jumpBackCheck: Boolean) {
        if (jumpBackCheck && trackData !is EmptyTrackData && trackEnabled) {
            trackData.putSession(sessionProvider.newSession())
        }
        super.submit(composite, jumpBackCheck)
    }

    final override fun setPosition(position: Int) {
        super.setPosition(position)
    }
}
