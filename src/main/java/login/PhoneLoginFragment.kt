/*
 * Specialises the mobile-login number input screen for binding. The hint and title are read from
 * string resources, and sendCode asks the view model to show the bind captcha step.
 */
package login

import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.account.mobile.login.AccountMobileLoginInputFragment
import androidx.lifecycle.lifecycleScope
import app.auth.emitShowBindCaptcha
import kotlinx.coroutines.launch

class PhoneLoginFragment : AccountMobileLoginInputFragment() {

    override fun getInputHint(): String {
        return App.context
            .getString(R.string.app_account_mobile_input_hint)
    }

    override fun getInputTitle(): String {
        return App.context
            .getString(R.string.app_account_mobile_bind_input_title)

    }

    override fun sendCode() {
        // This uses the fragment's own lifecycleScope rather than the view's, so the coroutine
        // lasts until the fragment is destroyed.
        lifecycleScope.launch { viewModel.emitShowBindCaptcha() }
    }
}
