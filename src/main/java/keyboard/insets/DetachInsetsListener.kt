package keyboard.insets

import android.view.View
import android.view.View.OnAttachStateChangeListener
import views.c0_2

class DetachInsetsListener(
    private val view: View
) : OnAttachStateChangeListener{

    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {
        // Removes itself on the first detach and passes null in place of the insets listener.
        view.removeOnAttachStateChangeListener(this)
        c0_2.i_2.u(v, null)
    }
}
