/*
 * When an animation ends, passes the captured Editable's text as a string to the password field's
 * completion callback, if one is set.
 */
package passwordtext

import android.animation.Animator
import android.text.Editable
import app.lanravel.fumos.view.text.PasswordEditText

class PasswordCompleteAnimatorListener(
    private val text: PasswordEditText,
    private val editable: Editable
) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // Read into a local so that the null check and the call use the same value.
        val onPasswordCompleteListener = text.onPasswordCompleteListener
        if (onPasswordCompleteListener != null) {
            onPasswordCompleteListener(editable.toString())
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}

}
