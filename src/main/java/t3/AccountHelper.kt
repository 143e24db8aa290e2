/*
 * Wraps one activity result launcher that opens the login or registration screens and passes their
 * result back.
 */
package t3

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.lanravel.fumos.ui.account.login.LandingActivity
import app.lanravel.fumos.ui.account.mobile.AccountMobileCaptchaActivity

/**
 * Opens login or registration (a new number signs up through SMS login) for [activity]; the
 * result goes to [callback]. [start] must run before the activity is started.
 */
class AccountHelper(
    private val activity: ComponentActivity,
    private val callback: ActivityResultCallback<ActivityResult>,
) {
    /**
     * Only start sets this field, so calling gotoLogin or gotoRegister before start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var launcher: ActivityResultLauncher<Intent>

    fun start() {
        // androidx throws IllegalStateException if this registers after the activity has reached
        // STARTED.
        launcher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), callback)
    }

    fun gotoLogin() {
        // Both screens return through the same launcher, so the callback receives the result of
        // either one.
        launcher.launch(LandingActivity.createIntent(activity))
    }

    fun gotoRegister() {
        launcher.launch(AccountMobileCaptchaActivity.createIntent(activity))
    }
}
