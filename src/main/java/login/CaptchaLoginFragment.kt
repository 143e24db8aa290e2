package login

import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.account.mobile.login.AccountMobileLoginCaptchaFragment

class CaptchaLoginFragment: AccountMobileLoginCaptchaFragment() {
    /**
     * Text comes from the application context, not the fragment's.
     */
    override fun getCodeHint(): String {
        return App.getContext()
            .getString(R.string.app_account_mobile_verify_code_hint)
    }

    /**
     * Submitting the code binds it through the view model.
     */
    override fun submitCode() {
        viewModel.bindVerificationCode()
    }

    /**
     * The title reuses the bind screen's input title.
     */
    override fun getTitleText(): String {
        return App.getContext()
            .getString(R.string.app_account_mobile_bind_input_title)
    }
}
