/*
 * Emits on the shared finish-track flow by casting its read-only view back to mutable.
 */
package app.events

import kotlinx.coroutines.flow.MutableSharedFlow

internal suspend fun emitFinishTrack() {
    (FinishTrackEvents.finishTrackEvent as MutableSharedFlow<Unit>).emit(Unit)
}
