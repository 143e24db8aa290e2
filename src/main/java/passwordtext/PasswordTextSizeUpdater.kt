/*
 * On each animation frame, sets the size of the field's last-character paint to the animator's
 * value, which must be a Float, then redraws the field.
 */
package passwordtext

import android.animation.ValueAnimator
import app.lanravel.fumos.view.text.PasswordEditText

class PasswordTextSizeUpdater(private val passwordEditText: PasswordEditText) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        passwordEditText.lastCharPaint.textSize = (animation.animatedValue as Float)
        passwordEditText.invalidate()
    }
}
