/*
 * A shared long-click listener that copies the device's Android ID to the clipboard as unlabeled
 * plain text and shows it in a toast.
 */
package setting

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import app.lanravel.fumos.App
import utils.ToastUtils
import device.DeviceIds

object AndroidIdCopyListener : View.OnLongClickListener {
	override fun onLongClick(view: View): Boolean {
		val androidId = DeviceIds.androidId
		val manager = App.context.getSystemService("clipboard") as ClipboardManager
		val data = ClipData.newPlainText(null, androidId)
		manager.setPrimaryClip(data)
		ToastUtils.showToast("AID : $androidId")
		// Returning true consumes the long press, so no ordinary click is delivered after it.
		return true
	}
}
