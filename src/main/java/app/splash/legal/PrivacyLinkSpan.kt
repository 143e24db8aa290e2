/*
 * Link span drawn in the given color. A tap opens the legal privacy URL in SimpleWebViewActivity
 * from the privacy fragment's activity, and requireActivity throws if the fragment is detached.
 */
package app.splash.legal

import android.view.View
import androidx.annotation.ColorInt
import app.lanravel.fumos.ui.splash.SplashPrivacyFragment
import app.lanravel.fumos.ui.web.SimpleWebViewActivity
import app.links.TouchableSpan
import app.storage.DomainConfig

internal class PrivacyLinkSpan(
    private val fragment: SplashPrivacyFragment,
    @ColorInt color: Int
) : TouchableSpan(color, false) {

    override fun onSpanClicked(widget: View) {
        SimpleWebViewActivity.start(fragment.requireActivity(), DomainConfig.URL_LEGAL_PRIVACY)
    }

}
