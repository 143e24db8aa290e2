/*
 * Moves LoadingView2's two child views in opposite horizontal directions by the size difference,
 * scaled by the animated fraction from 0 to 1, and morphs their scale between the two scale
 * values.
 */
package ui.animation

import android.animation.ValueAnimator
import li.etc.skywidget.LoadingView2

class LoadingView2UpdateListener(
    private val view: LoadingView2
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Float
        view.pinkView.run {
            translationX = (view.pinkSize - view.purpleSize) * animatedValue

            // Both views get the same scale. At 0, scaleX is pinkScale and scaleY is purpleScale;
            // at 1 they swap. For example, pinkScale 1 and purpleScale 0.5 at 0.5 give 0.75 for
            // both.
            scaleX = view.pinkScale - (view.pinkScale - view.purpleScale) * animatedValue
            scaleY = view.purpleScale + (view.pinkScale - view.purpleScale) * animatedValue
        }
        view.purpleView.run {
            translationX = -animatedValue * (view.pinkSize - view.purpleSize)

            scaleX = view.pinkScale - (view.pinkScale - view.purpleScale) * animatedValue
            scaleY = view.purpleScale + (view.pinkScale - view.purpleScale) * animatedValue
        }
    }
}
