package keyboard.insets

import android.view.View
import android.view.View.OnAttachStateChangeListener
import views.c0_2

class AttachInsetsListener(
    private val view: View,
    private val tracker: KeyboardVisibilityTracker
) : OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        // Removes itself, so the insets listener is installed only once, on the first attach.
        view.removeOnAttachStateChangeListener(this)
        c0_2.i_2.u(v, tracker.insetsListener)
    }

    override fun onViewDetachedFromWindow(v: View) {}
}
