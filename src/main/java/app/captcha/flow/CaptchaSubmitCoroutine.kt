/*
 * Reads the dialog's captchaId and its trimmed captcha text, then launches requestCaptcha with
 * both on the dialog's view lifecycle scope.
 */
package app.captcha.flow

import androidx.lifecycle.lifecycleScope

import app.lanravel.fumos.ui.account.mobile.dialog.ImageCaptchaRequestDialog

import kotlinx.coroutines.launch

/**
 * 提交流程的协程封装
 */
fun CaptchaSubmitCoroutine(dialog: ImageCaptchaRequestDialog) {
    with(dialog) {
        val id = captchaId
        // Null text becomes an empty string, never null.
        val value = with(binding) { captchaEditText.text?.trim()?.toString() ?: "" }
        viewLifecycleOwner.lifecycleScope.launch { requestCaptcha(id, value) }
    }
}
