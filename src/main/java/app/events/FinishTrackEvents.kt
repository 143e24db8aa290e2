/*
 * Holds one process-wide finish-track flow, created on first access and exposed read-only, which
 * emitFinishTrack writes to.
 */
package app.events

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

object FinishTrackEvents {
    /**
     * The cast in emitFinishTrack works only because this lazy value is a MutableSharedFlow.
     */
    val finishTrackEvent: SharedFlow<Unit> by lazy { MutableSharedFlow<Unit>() }
}
