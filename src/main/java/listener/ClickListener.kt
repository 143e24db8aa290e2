/*
 * Runs the click action chosen by an integer kind on a target passed as Any; kinds without a case
 * do nothing, and a target of another type fails the cast.
 */
package listener

import android.view.View
import app.lanravel.fumos.ui.welcome.WelcomeActivity

/**
 * Click listener whose action is chosen by [kind]; [target] must be the type that case casts to.
 */
class ClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Welcome page "start reading": leaves the guide without saving a choice.
            1 -> (target as WelcomeActivity).finish()
        }
    }
}
