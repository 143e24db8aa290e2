/*
 * TextView click handler on the landing screen that vibrates and shakes when the terms agreement
 * is not activated, and otherwise launches the mobile captcha screen through the login launcher.
 */
package app.click

import android.widget.TextView
import app.lanravel.fumos.ui.account.login.LandingActivity
import app.lanravel.fumos.ui.account.mobile.AccountMobileCaptchaActivity

class MobileCaptchaTextListener(
    val activity: LandingActivity,
) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        if (!activity.binding.termsAgreement.isActivated) {
            LandingActivity.vibrateAndShake(activity)
            return
        }
        activity.loginLauncher.launch(AccountMobileCaptchaActivity.createIntent(activity))
    }
}
