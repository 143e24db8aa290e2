/*
 * Activity-result contract that asks for one runtime permission and reports whether it was
 * granted. It reuses the AndroidX multiple-permissions intent and skips the launch entirely when
 * the permission is already held.
 */
package contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import app.context.ContextHelper

/**
 * 权限请求
 */
class RequestPermissionContract : ActivityResultContract<String, Boolean>() {
    override fun createIntent(context: Context, input: String): Intent {
        // Wraps the single permission in a one-element array.
        return ActivityResultContracts.RequestMultiplePermissions().createIntent(context, arrayOf(input))
    }

    override fun getSynchronousResult(
        context: Context,
        input: String
    ): SynchronousResult<Boolean>? {
        // A non-null result is returned without launching anything; returning null makes the
        // launcher show the request.
        if (ContextHelper.checkSelfPermission(context, input) == PackageManager.PERMISSION_GRANTED) {
            return SynchronousResult(true)
        }
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        if (intent == null || resultCode != Activity.RESULT_OK) return false
        // A missing extra yields null, and then the result is false.
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        // True if any entry is granted; with one requested permission that entry is the input
        // permission.
        return grantResults?.find {
            it == PackageManager.PERMISSION_GRANTED
        } != null
    }
}
