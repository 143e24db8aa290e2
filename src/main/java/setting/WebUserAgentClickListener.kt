/*
 * Copies the web user agent to the clipboard on a long press and shows it in a toast.
 */
package setting

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.webkit.WebSettings
import app.lanravel.fumos.App
import utils.ToastUtils

/**
 * Long press on the web version row: copies the web views' user agent, as AndroidIdCopyListener
 * copies the ANDROID_ID.
 */
class WebUserAgentClickListener : View.OnLongClickListener {
	override fun onLongClick(view: View): Boolean {
		val userAgent = WebSettings.getDefaultUserAgent(App.context)
		// The string "clipboard" is the value of Context.CLIPBOARD_SERVICE.
		val manager = App.context.getSystemService("clipboard") as ClipboardManager
		manager.setPrimaryClip(ClipData.newPlainText(null, userAgent))
		ToastUtils.showToast("UA : $userAgent")
		// Returning true consumes the long press, so no ordinary click fires after it.
		return true
	}
}
