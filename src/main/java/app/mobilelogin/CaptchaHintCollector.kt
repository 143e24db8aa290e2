/*
 * Each event calls AccountMobileLoginCaptchaFragment.startCountdown on the collecting coroutine;
 * the event value carries nothing.
 */
package app.mobilelogin

import app.lanravel.fumos.ui.account.mobile.login.AccountMobileLoginCaptchaFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * The SMS code has been sent (the image captcha was solved): the resend countdown starts again.
 */
class CaptchaHintCollector(
    private val fragment: AccountMobileLoginCaptchaFragment
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.startCountdown()
    }
}
