/*
 * Touch listener that passes every non-null event to the gesture detector and returns false, so
 * the event is not consumed and the view's own touch handling still runs.
 */
package app.collectionreader.listeners

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import storydialog.StoryDialogPresenter

public class GestureTouchListener(private val gestureListener: GestureDetector.OnGestureListener,
                                  private val gestureDetector: GestureDetector) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // For an interceptable listener, ACTION_UP sets interceptOnScrollEvent and ACTION_DOWN
        // clears it, so the flag stays set from a finger lift until the next press; other actions
        // leave it unchanged.
        if (gestureListener is StoryDialogPresenter.InterceptableScrollGestureListener) {
            if (event != null && event.action == MotionEvent.ACTION_UP) {
                gestureListener.interceptOnScrollEvent = true
            } else if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                gestureListener.interceptOnScrollEvent = false
            }
        }
        if (event != null) gestureDetector.onTouchEvent(event)
        return false
    }
}
