/*
 * Each click first records a global collection click from the track data, then hands the bound
 * item to the listener, which is skipped when null.
 */
package collection.card

import android.view.View
import app.lanravel.fumos.tools.track.TrackData
import book.BookListItem
import app.track.GlobalCollectionTracker

class CardClickListener(
    private val trackData: TrackData,
    private val listener: ((BookListItem) -> Unit)?,
    private val composite: BookListItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        GlobalCollectionTracker.trackGlobalCollectionClick(trackData)
        listener?.invoke(composite)
    }
}
