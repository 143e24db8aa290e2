/*
 * Retry callback that calls refresh() on a ZalroZoFragment's comment adapter.
 */
package zalrozo

import app.lanravel.fumos.ui.notify.comment.ZalroZoFragment

class ZalroZoRetryAction(private val fragment: ZalroZoFragment) : () -> Unit {

    override fun invoke() {
        fragment.commentAdapter.refresh()
    }
}
