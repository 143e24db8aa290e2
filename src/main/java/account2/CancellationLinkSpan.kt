/*
 * A clickable span that opens the account-cancellation page from DomainConfig in
 * SimpleWebViewActivity, started from the fragment's host activity.
 */
package account2

import android.view.View
import app.lanravel.fumos.ui.web.SimpleWebViewActivity
import app.links.TouchableSpan
import app.storage.DomainConfig

class CancellationLinkSpan(
    private val fragment: AccountSuicideFragment,
    color: Int
) : TouchableSpan(color) {
    override fun onSpanClicked(widget: View) {
        SimpleWebViewActivity.start(
            fragment.requireActivity(),
            DomainConfig.URL_WEB_HOST_ACCOUNT_CANCELLATION
        )
    }
}
