/*
 * Specialises the mobile-login captcha screen for binding a phone. Its hint and title come from
 * string resources, and the toggle emits a bind-verify-success event on the view model.
 */
package login

import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.account.mobile.login.AccountMobileLoginCaptchaFragment
import androidx.lifecycle.lifecycleScope
import app.auth.emitBindVerifySuccess
import kotlinx.coroutines.launch

class CaptchaLoginFragment: AccountMobileLoginCaptchaFragment() {
    override val captchaHint: String
        get() = App.context
            .getString(R.string.app_account_mobile_verify_code_hint)

    override fun onClickToggle() {
        // The launch is tied to the view's lifecycle, so it is cancelled when the fragment's view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.emitBindVerifySuccess() }
    }

    override val titleText: String
        get() = App.context
            .getString(R.string.app_account_mobile_bind_input_title)
}
