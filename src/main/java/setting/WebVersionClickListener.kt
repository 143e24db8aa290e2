/*
 * Opens the site's web version in the app's own web view screen.
 */
package setting

import android.view.View
import app.lanravel.fumos.ui.web.SimpleWebViewActivity
import app.storage.DomainConfig

/**
 * Opens the web version of the site, on the web domain in force.
 */
class WebVersionClickListener(private val fragment: SettingAboutFragment) : View.OnClickListener {
	override fun onClick(view: View) {
		// requireActivity throws when the fragment is not attached to an activity.
		SimpleWebViewActivity.start(fragment.requireActivity(), "https://${DomainConfig.WEB_DOMAIN}")
	}
}
