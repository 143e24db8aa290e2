/*
 * Maps progress 0 to 1 along a half cosine: 0 gives 0, 0.5 gives 0.5 and 1 gives 1.
 */
package anim

import android.animation.TimeInterpolator
import kotlin.math.cos

/**
 * Eases in and out: slow at both ends, fastest in the middle.
 */
class SmoothInterpolator : TimeInterpolator {
    override fun getInterpolation(input: Float): Float =
        (cos((input + 1) * Math.PI) / 2.0 + 0.5).toFloat()
}
