/*
 * SSO login button handler on the landing screen: with the terms agreement activated it launches
 * SsoLoginActivity through the activity's login launcher, otherwise it vibrates and shakes.
 */
package app.click

import android.content.Intent
import app.lanravel.fumos.ui.account.login.LandingActivity
import app.lanravel.fumos.ui.account.login.SsoLoginActivity
import app.lanravel.dalroro.button.AppStyleButton

class SsoLoginButtonListener(
    val activity: LandingActivity,
) : (AppStyleButton) -> Unit {
    override fun invoke(button: AppStyleButton) {
        if (!activity.binding.termsAgreement.isActivated) {
            LandingActivity.vibrateAndShake(activity)
            return
        }
        activity.loginLauncher.launch(
            Intent(activity, SsoLoginActivity::class.java).apply {
                // Extras use literal string keys, login type 2 and animation type 4, so the
                // receiving activity sees them only while those key strings match.
                putExtra("SsoLoginActivity.INTENT_EXTRAS_LOGIN_TYPE", 2)
                putExtra("BaseActivity.INTENT_ANIMATION_TYPE", 4)
            },
        )
    }
}
