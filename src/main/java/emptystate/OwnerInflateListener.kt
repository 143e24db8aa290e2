/*
 * Hands each view inflated from the stub to the owning EmptyView so it can apply its theme.
 */
package emptystate

import android.view.View
import android.view.ViewStub
import app.lanravel.fumos.view.emptyview.EmptyView

class OwnerInflateListener(private val owner: EmptyView) : ViewStub.OnInflateListener {

    override fun onInflate(stub: ViewStub, view: View) {
        owner.applyEmptyTheme(view)
    }
}
