/*
 * Button click handler on the landing screen that opens the mobile captcha screen through the
 * activity's login launcher, but only when the terms agreement view is activated.
 */
package app.click

import app.lanravel.fumos.ui.account.login.LandingActivity
import app.lanravel.fumos.ui.account.mobile.AccountMobileCaptchaActivity
import li.etc.skywidget.button.SkyStateButton

class MobileCaptchaButtonListener(
    val activity: LandingActivity,
) : (SkyStateButton) -> Unit {
    override fun invoke(button: SkyStateButton) {
        // Without agreement, the activity vibrates and shakes and nothing is launched.
        if (!activity.binding.termsAgreement.isActivated) {
            LandingActivity.vibrateAndShake(activity)
            return
        }
        activity.loginLauncher.launch(AccountMobileCaptchaActivity.createIntent(activity))
    }
}
