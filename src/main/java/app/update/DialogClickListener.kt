/*
 * Handles a dialog button press according to the type fixed at construction and casts `target` to
 * match. Type 0 opens the system screen for allowing this app to install packages.
 */
package app.update

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.webkit.JsResult
import app.lanravel.fumos.ui.appupdate.AppUpdateActivity

class DialogClickListener(
    val target: Any,
    val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                // Opens the system screen that allows this app to install packages
                val activity = target as AppUpdateActivity
                try {
                    val intent = Intent(
                        Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:app.lanravel.fumos")
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(intent)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
            else -> {
                // Every type other than 0 lands here, so `target` must be a JsResult or the cast
                // throws. Confirming it completes the pending script dialog.
                val result = target as JsResult
                result.confirm()
            }
        }
    }
}
