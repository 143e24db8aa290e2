/*
 * Names the reader's layout transition and starts it on a view group.
 */
package transition

import android.view.ViewGroup
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager

/** The reader's layout-change transition: views fade out, move and resize, then fade in. */
typealias DefaultTransition = AutoTransition

object Transitions {
    /** Animates the changes made to [sceneRoot]'s layout in this frame with [transition]. */
    @JvmStatic
    fun beginDelayed(sceneRoot: ViewGroup, transition: Transition) {
        // Call this before changing the layout; the changes made after it, up to the next frame,
        // are animated.
        TransitionManager.beginDelayedTransition(sceneRoot, transition)
    }
}
