/*
 * When the stub inflates, this wires the action button, if the layout has one, to a
 * ViewClickDispatcher bound to the owning EmptyView with code 25; layouts without that button are
 * left untouched.
 */
package emptystate

import android.view.View
import android.view.ViewStub
import app.lanravel.fumos.R
import app.lanravel.fumos.view.emptyview.EmptyView
import app.account.bind.ViewClickDispatcher

class ActionInflateListener(private val owner: EmptyView) : ViewStub.OnInflateListener {

    override fun onInflate(stub: ViewStub, view: View) {
        val actionButton = view.findViewById<View?>(R.id.button_action)
        if (actionButton != null) {
            actionButton.setOnClickListener(
                ViewClickDispatcher(
                    owner,
                    25
                )
            )
        }
    }
}
