/*
 * Finishes AccountBindActivity with RESULT_OK when the launched screen returned RESULT_OK. Any
 * other result code leaves the screen open and sets no result.
 */
package app.lanravel.fumos.ui.account.bind

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * A finished login or registration closes the account screen with RESULT_OK.
 */
class BindCallback(private val activity: AccountBindActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
