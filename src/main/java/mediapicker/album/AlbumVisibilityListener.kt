/*
 * Animator listener for the album panel's show animation; it passes true to the panel's visibility
 * end listener and does nothing when no listener is set.
 */
package mediapicker.album

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import li.etc.mediapicker.widget.AlbumListLayout

/**
 * Ends the album panel's show animation: tells the panel's end listener that the panel is now
 * shown, as hidePanel does for hiding.
 */
class AlbumVisibilityListener(private val albumListLayout: AlbumListLayout) : AnimatorListenerAdapter() {
    /**
     * Animator also calls onAnimationEnd after a cancel, so a cancelled show still reports true.
     */
    override fun onAnimationEnd(animation: Animator) {
        albumListLayout.albumVisibilityChangedEndListener?.invoke(true)
    }
}
