/*
 * Opens the system share chooser with the owner's poster file attached as an image stream. When
 * the file is null or does not exist on disk, it only toasts that the image is not ready.
 */
package app.share2

import android.content.Intent
import androidx.core.content.FileProvider
import app.lanravel.fumos.App
import utils.ToastUtils

// 通用分享回调
class ShareImageCallback(private val owner: InvitePosterFragment) : (String) -> Unit {
    override fun invoke(channel: String) {
        val file = owner.posterFile
        if (file != null && file.exists()) {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.type = "image/*"
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            shareIntent.addCategory(Intent.CATEGORY_DEFAULT)
            // The authority must match the app's FileProvider declaration, and the file must lie
            // under its configured paths. Otherwise getUriForFile throws, outside the try below.
            val uri = FileProvider.getUriForFile(App.context, "app.lanravel.fumos.fileprovider", file)
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            try {
                val newIntent = Intent.createChooser(shareIntent, "分享")
                // The chooser also needs NEW_TASK, and any failure to start it is only logged.
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                owner.startActivity(newIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            ToastUtils.showToast("还没有准备好图片…")
        }
    }
}
