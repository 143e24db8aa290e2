/*
 * Clickable text span for the landing screen that opens the privacy policy URL from DomainConfig
 * in SimpleWebViewActivity; the color is handed to TouchableSpan.
 */
package app.click

import android.view.View
import app.lanravel.fumos.ui.account.login.LandingActivity
import app.lanravel.fumos.ui.web.SimpleWebViewActivity
import app.links.TouchableSpan
import app.storage.DomainConfig

class PrivacyPolicySpan(
    val activity: LandingActivity,
    color: Int,
) : TouchableSpan(color) {
    override fun onSpanClicked(widget: View) {
        SimpleWebViewActivity.start(
            activity,
            DomainConfig.URL_LEGAL_PRIVACY,
        )
    }
}
