/*
 * Copies each integer animator value into the view's frame index, then invalidates the view so the
 * next draw shows that frame.
 */
package ui.animation

import android.animation.ValueAnimator
import li.etc.skywidget.LoadingView

class LoadingViewUpdateListener(
    val view: LoadingView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val frameIndex = animation.animatedValue as Int
        view.frameIndex = frameIndex
        view.invalidate()
    }
}
