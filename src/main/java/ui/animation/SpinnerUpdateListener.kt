/*
 * Slides the pink view left and the purple view right by up to spinner.size pixels as the value
 * rises from 0 to 1.
 */
package ui.animation

import android.animation.ValueAnimator

class SpinnerUpdateListener(
    private val spinner: LoadingSpinnerView
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Float

        spinner.pinkView.translationX = -animatedValue * spinner.size

        spinner.purpleView.translationX = animatedValue * spinner.size
    }
}
