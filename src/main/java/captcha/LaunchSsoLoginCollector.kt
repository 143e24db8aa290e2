/*
 * On each emission, launches SsoLoginActivity through the activity's exitLauncher with the stored
 * mobile number and verification code, login type 1 and animation type 4. If either value is still
 * null in the repository, the emission is ignored.
 */
package captcha

import android.content.Intent
import app.lanravel.fumos.ui.account.login.SsoLoginActivity
import app.lanravel.fumos.ui.account.mobile.AccountMobileCaptchaActivity
import kotlinx.coroutines.flow.FlowCollector

class LaunchSsoLoginCollector(private val activity: AccountMobileCaptchaActivity) :
    FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        val mobileValue = activity.repository.mobileValue ?: return
        val verifyCode = activity.repository.verifyCode ?: return
        activity.exitLauncher.launch(Intent(activity, SsoLoginActivity::class.java).apply {
            putExtra("SsoLoginActivity.INTENT_EXTRAS_LOGIN_TYPE", 1)
            putExtra("bundle_mobile", mobileValue)
            putExtra("bundle_code", verifyCode)
            putExtra("BaseActivity.INTENT_ANIMATION_TYPE", 4)
        })
    }
}
