/*
 * Requests an SMS code for the mobile number with the captcha the user typed, running the network
 * flow on the IO dispatcher and reporting the result back into the image captcha dialog.
 */
package app.captcha.flow

import androidx.lifecycle.viewModelScope
import app.auth.emitRequestCaptchaSuccess
import app.error.catchWithCodeCallback
import app.lanravel.fumos.network.api.sessions.SessionsApi
import app.lanravel.fumos.ui.account.mobile.dialog.ImageCaptchaRequestDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import utils.ToastUtils

class CaptchaRequestJob(
    private val mobile: String,
    private val captcha: String,
    private val dialog: ImageCaptchaRequestDialog
) {
    suspend fun run() {
        SessionsApi.requestSmsCode(mobile, captcha)
            .flowOn(Dispatchers.IO)
            .catchWithCodeCallback(
                onError = { msg, code ->
                    // Code 105: reload the captcha image
                    if (code == 105) dialog.loadCaptcha()
                    ToastUtils.showToast(msg)
                    dialog.binding.submitButton.isEnabled = true
                    dialog.binding.captchaEditText.text?.clear()
                }
            )
            .collect {
                dialog.viewModel.apply {
                    // The success event is launched in the view model's own scope rather than
                    // awaited here, so the dialog is dismissed without waiting for it.
                    viewModelScope.launch { emitRequestCaptchaSuccess() }
                    dialog.dismissDialog()
                }
            }
    }
}
