/*
 * Defers installing the tracker's insets listener until the view first attaches to a window, then
 * stops listening.
 */
package keyboard.insets

import android.view.View
import android.view.View.OnAttachStateChangeListener
import androidx.core.view.ViewCompat

class AttachInsetsListener(
    private val view: View,
    private val tracker: KeyboardVisibilityTracker
) : OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        // Unregistering first makes this one-shot, so later attaches of the view won't reinstall
        // the listener.
        view.removeOnAttachStateChangeListener(this)
        ViewCompat.setOnApplyWindowInsetsListener(v, tracker.insetsListener)
    }

    override fun onViewDetachedFromWindow(v: View) {}
}
