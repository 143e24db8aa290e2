/*
 * Each emission replaces the container's fragment with CaptchaLoginFragment using a fast
 * cross-fade. The step is added to the back stack, so back navigation returns to the earlier
 * screen.
 */
package captcha

import app.lanravel.fumos.ui.account.mobile.AccountMobileCaptchaActivity
import utils.AnimationConstants
import kotlinx.coroutines.flow.FlowCollector
import li.etc.skycommons.os.FragmentHelper
import login.CaptchaLoginFragment

class ShowOtherFragmentCollector(private val activity: AccountMobileCaptchaActivity) :
    FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        FragmentHelper.create(activity.supportFragmentManager).replace(FragmentHelper.withFragmentClass(
            activity.binding.container.id,
            activity.classLoader,
            CaptchaLoginFragment::class.java
        ).apply {
            addToBackStack = true
            withAnimations(AnimationConstants.FAST_CROSS_FADE)
        })
    }
}
