package utils

import app.lanravel.fumos.R

/**
 * Fragment transition sets for FragmentHelper.Builder.withAnimations:
 * enter, exit, pop enter, pop exit.
 */
object AnimationConstants {
    /** The new page rises from the bottom and sinks back on return. */
    @JvmField
    val SLIDE_FROM_BOTTOM = intArrayOf(R.anim.bottom_slide_in, R.anim.no_alpha, R.anim.no_alpha, R.anim.bottom_slide_out)

    /** The new page comes in from the right, pushing the old one left; reversed on return. */
    @JvmField
    val SLIDE_RIGHT_LEFT = intArrayOf(R.anim.translate_right_in, R.anim.translate_left_out, R.anim.translate_left_in, R.anim.translate_right_out)

    /** The pages cross-fade both ways. */
    @JvmField
    val FAST_CROSS_FADE = intArrayOf(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
}
