package captcha

import android.content.Intent
import android.graphics.Bitmap

class CaptchaRepository(intent: Intent) {

    /**
     * Defaults to 0 when the launching intent has no "bundle_type" extra.
     */
    val type = intent.getIntExtra("bundle_type", 0)
    var token: String? = null
    var requestCaptchaBitmap: Bitmap? = null
    var mobileValue: String? = null
    var verifyCode: String? = null

    companion object
}
