/*
 * A clickable span that starts SimpleWebViewActivity with the legal terms URL, using the
 * fragment's activity. A click while the fragment is detached makes requireActivity throw.
 */
package app.splash.legal

import android.view.View
import app.links.TouchableSpan
import app.storage.DomainConfig
import app.lanravel.fumos.ui.splash.SplashPrivacyFragment
import app.lanravel.fumos.ui.web.SimpleWebViewActivity

class LegalTermsSpan(private val fragment: SplashPrivacyFragment, color: Int) :
    TouchableSpan(color, false) {

    override fun onSpanClicked(widget: View) {
        SimpleWebViewActivity.start(fragment.requireActivity(), DomainConfig.URL_LEGAL_TERMS_SERVICE)
    }
}
