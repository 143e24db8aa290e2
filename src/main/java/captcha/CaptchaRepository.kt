package captcha

import android.content.Intent
import android.graphics.Bitmap
import app.lanravel.fumos.R
import utils.ToastUtils

class CaptchaRepository(intent: Intent) {

    /**
     * Defaults to 0 when the launching intent has no "bundle_type" extra.
     */
    val type = intent.getIntExtra("bundle_type", 0)
    var token: String? = null
    var requestCaptchaBitmap: Bitmap? = null
    var mobileValue: String? = null
    var verifyCode: String? = null

    /**
     * An empty number is refused with a toast. A number that passes is kept as [mobileValue] for
     * the captcha and SMS steps.
     */
    fun checkPhoneNumberFormat(mobile: String): Boolean {
        if (mobile.isEmpty()) {
            ToastUtils.showToastResId(R.string.account_mobile_input_empty)
            return false
        }
        mobileValue = mobile
        return true
    }

    companion object
}
