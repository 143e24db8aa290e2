/*
 * On each emission, swaps AccountMobileLoginCaptchaFragment into the activity's container with a
 * fast cross-fade. The transaction goes on the back stack, so pressing back restores the fragment
 * that was shown before.
 */
package captcha

import app.lanravel.fumos.ui.account.mobile.AccountMobileCaptchaActivity
import app.lanravel.fumos.ui.account.mobile.login.AccountMobileLoginCaptchaFragment
import utils.AnimationConstants
import kotlinx.coroutines.flow.FlowCollector
import li.etc.skycommons.os.FragmentHelper

class ShowLoginCaptchaCollector(private val activity: AccountMobileCaptchaActivity) :
    FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        FragmentHelper.create(activity.supportFragmentManager).replace(FragmentHelper.withFragmentClass(
            activity.binding.container.id,
            activity.classLoader,
            AccountMobileLoginCaptchaFragment::class.java
        ).apply {
            addToBackStack = true
            withAnimations(AnimationConstants.FAST_CROSS_FADE)
        })
    }
}
