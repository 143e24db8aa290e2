/*
 * After each edit the trimmed text is written to the activity repository before the button is
 * updated, so both see the same value.
 */
package app.mobilelogin

import android.text.Editable
import app.lanravel.fumos.ui.account.mobile.login.AccountMobileLoginCaptchaFragment
import li.etc.skycommons.view.SimpleTextWatcher

/**
 * Watches the SMS code field: the trimmed code is kept as the repository's verify code, and the
 * send button follows whether it is empty.
 */
class CaptchaTextWatcher(
    private val fragment: AccountMobileLoginCaptchaFragment
) : SimpleTextWatcher() {
    override fun afterTextChanged(s: Editable) {
        // " 1234 " is stored as "1234", and text of only spaces gives an empty code.
        val code = s.trim().toString()
        fragment.activityRepository.verifyCode = code
        fragment.setSubmitEnabled(code)
    }
}
