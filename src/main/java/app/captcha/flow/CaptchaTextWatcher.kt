/*
 * Passes the edited text to the dialog's updateButtonState after every change to the captcha
 * field.
 */
package app.captcha.flow

import android.text.Editable

import app.lanravel.fumos.ui.account.mobile.dialog.ImageCaptchaRequestDialog

import li.etc.skycommons.view.SimpleTextWatcher

/**
 * 验证码输入框的文本监听器
 */
class CaptchaTextWatcher(
    val dialog: ImageCaptchaRequestDialog
) : SimpleTextWatcher() {
    override fun afterTextChanged(s: Editable) {
        with(dialog) {
            updateButtonState(s)
        }
    }
}
