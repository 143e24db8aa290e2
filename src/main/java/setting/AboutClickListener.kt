/*
 * Routes about-page clicks by type. Type 0 acts as back navigation for the host activity. Any
 * other value opens the legal terms of service page in a web view activity.
 */
package setting

import android.view.View
import setting.SettingAboutFragment
import app.lanravel.fumos.ui.web.SimpleWebViewActivity
import app.storage.DomainConfig

class AboutClickListener(
	private val fragment: SettingAboutFragment,
	private val type: Int
) : View.OnClickListener {
	override fun onClick(view: View) {
		when (type) {
			0 -> fragment.requireActivity().onBackPressed()
			else -> SimpleWebViewActivity.start(fragment.requireActivity(), DomainConfig.URL_LEGAL_TERMS_SERVICE)
		}
	}
}
