/*
 * Reports taps and exposures of global collection entries, dropping both when the track data fails
 * its own verification.
 */
package app.track

import app.lanravel.fumos.tools.track.TrackData

import analytics.TrackerImpl

import app.coroutine2.AppScope
import app.events.emitFinishTrack

import kotlinx.coroutines.launch

import li.etc.unicorn.widget.UniExView

object GlobalCollectionTracker {
    fun trackGlobalCollectionClick(trackData: TrackData) {
        // Unverified data sends nothing and skips the finish signal below.
        if (!trackData.isDataVerified()) return

        // launch returns at once, so the finish signal is not ordered with respect to the request
        // that follows.
        AppScope.launch { emitFinishTrack() }

        TrackerImpl.getInstance().requestWithDefaults(
            eventName = "GlobalCollectionClick",
            json = trackData
        )
    }

    fun bindGlobalExposure(uniExView: UniExView, trackData: TrackData) {
        if (!trackData.isDataVerified()) {
            // Clearing the name keeps the view from reporting an exposure left over from an
            // earlier bind.
            uniExView.eventName = null
            return
        }
        uniExView.eventName = "GlobalCollectionExposure"
        // Properties are added to what the view already holds; keys from an earlier bind stay
        // unless overwritten here.
        uniExView.trackProperties.putAll(trackData)
    }
}
