/*
 * Colored span used by PrivacyInflateListener. A tap opens the same legal privacy URL in
 * SimpleWebViewActivity, and requireActivity throws if the fragment is detached.
 */
package app.splash.legal

import android.view.View
import androidx.annotation.ColorInt
import app.lanravel.fumos.ui.splash.SplashPrivacyFragment
import app.lanravel.fumos.ui.web.SimpleWebViewActivity
import app.links.TouchableSpan
import app.storage.DomainConfig

internal class PrivacySecondLinkSpan(
    private val fragment: SplashPrivacyFragment,
    @ColorInt color: Int
) : TouchableSpan(color, false) {

    override fun onSpanClicked(widget: View) {
        SimpleWebViewActivity.start(fragment.requireActivity(), DomainConfig.URL_LEGAL_PRIVACY)
    }

}
