/*
 * Tracks the spinner's direction: reversed is cleared on start and toggled on each repeat, where a
 * stopped spinner also has its animator cancelled.
 */
package ui.animation

import android.animation.Animator

class SpinnerAnimatorListener(
    private val spinner: LoadingSpinnerView,
    lock: LoadingSpinnerView
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
        // The first repeat turns null into true, as REVERSE mode then plays from 1 back to 0.
        spinner.reversed = !(spinner.reversed ?: false)
        if (!spinner.started) {
            spinner.animator?.cancel()
        }
    }

    override fun onAnimationStart(animation: Animator) {
        spinner.reversed = null
    }
}
