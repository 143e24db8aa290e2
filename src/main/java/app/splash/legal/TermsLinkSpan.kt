/*
 * Colored link span. A tap opens DomainConfig's terms-of-service URL in SimpleWebViewActivity from
 * the privacy fragment's activity, and requireActivity throws if the fragment is detached.
 */
package app.splash.legal

import android.view.View
import androidx.annotation.ColorInt
import app.lanravel.fumos.ui.splash.SplashPrivacyFragment
import app.lanravel.fumos.ui.web.SimpleWebViewActivity
import app.links.TouchableSpan
import app.storage.DomainConfig

internal class TermsLinkSpan(
    private val fragment: SplashPrivacyFragment,
    @ColorInt color: Int
) : TouchableSpan(color, false) {

    override fun onSpanClicked(widget: View) {
        SimpleWebViewActivity.start(
            fragment.requireActivity(),
            DomainConfig.URL_LEGAL_TERMS_SERVICE
        )
    }

}
