/*
 * Click handler for a LandingActivity button that asks the presenter's auth helper for a login
 * token, passing 10000.
 */
package app.click

import app.lanravel.fumos.ui.account.login.LandingActivity
import li.etc.skywidget.button.SkyStateButton

class LoginTokenButtonListener(
    val activity: LandingActivity,
) : (SkyStateButton) -> Unit {
    override fun invoke(button: SkyStateButton) {
        activity.presenter.authHelper.getLoginToken(activity, 10000)
    }
}
