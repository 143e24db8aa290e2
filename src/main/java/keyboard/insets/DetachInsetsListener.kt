/*
 * On the view's first detach from its window, unregisters itself and clears any insets listener
 * from the detached view.
 */
package keyboard.insets

import android.view.View
import android.view.View.OnAttachStateChangeListener
import androidx.core.view.ViewCompat

class DetachInsetsListener(
    private val view: View
) : OnAttachStateChangeListener{

    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {
        view.removeOnAttachStateChangeListener(this)
        ViewCompat.setOnApplyWindowInsetsListener(v, null)
    }
}
