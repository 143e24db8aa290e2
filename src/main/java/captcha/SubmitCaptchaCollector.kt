/*
 * On each emission, sends the stored mobile number and verification code to UserApi.bindMobile and
 * then finishes the activity on both success and failure. The request runs in the activity's
 * lifecycleScope with upstream work on Dispatchers.IO, so emit returns before any response and the
 * request is cancelled if the activity is destroyed.
 */
package captcha

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.lanravel.fumos.network.api.user.UserApi
import app.lanravel.fumos.ui.account.mobile.AccountMobileCaptchaActivity
import utils.ToastUtils
import app.error.catchWithCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class SubmitCaptchaCollector(private val activity: AccountMobileCaptchaActivity) :
    FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        val mobileValue = activity.repository.mobileValue
        val verifyCode = activity.repository.verifyCode
        // Nothing is sent unless both values were stored earlier in the flow.
        if (mobileValue == null || verifyCode == null) return
        activity.lifecycleScope.launch {
            UserApi.bindMobile(mobileValue, verifyCode).flowOn(Dispatchers.IO)
                .catchWithCallback {
                    // On failure the error is shown as a toast and the activity closes without
                    // setting a result here.
                    ToastUtils.showToast(it)
                    activity.finish()
                }
                .collect {
                    val data = Intent().apply {
                        putExtra("intent_mobile_value", mobileValue)
                    }
                    // Callers read the bound number from intent_mobile_value in the RESULT_OK
                    // data.
                    activity.setResult(Activity.RESULT_OK, data)
                    activity.finish()
                }
        }
    }
}
