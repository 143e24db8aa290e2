/*
 * Defers a TransitionLayout's enter animation until the next global layout pass, when its size and
 * position are known.
 */
package drawee

import android.view.ViewTreeObserver
import li.etc.widget.largedraweeview.TransitionLayout

/**
 * Starts the enter transition of [transitionLayout] once it has been laid out, then stops
 * listening.
 */
class EnterLayoutListener(
    private val transitionLayout: TransitionLayout
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first because global layout fires on every later layout pass. Without this, each
        // pass, including those the animation causes, would start the animation again.
        transitionLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        transitionLayout.startEnterAnimation()
    }
}
