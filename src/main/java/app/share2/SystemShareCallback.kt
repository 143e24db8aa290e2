/*
 * Shares the ShareInfo's webUrl as plain text through the system chooser, then dismisses the
 * owning dialog. A null or empty webUrl only shows an error toast and leaves the dialog open.
 */
package app.share2

import android.content.Intent
import share.ShareInfo
import utils.ToastUtils

/**
 * Uses with(info) below, so webUrl refers to the ShareInfo passed in.
 */
class SystemShareCallback(private val owner: ShareDialogFragment) : (String, ShareInfo) -> Unit {
    override fun invoke(channel: String, info: ShareInfo) {
        with(info) {
            when {
                webUrl.isNullOrEmpty() -> {
                    ToastUtils.showToast("分享数据出错了…")
                }

                else -> {
                    val shareIntent = Intent()
                    shareIntent.action = Intent.ACTION_SEND
                    shareIntent.type = "text/plain"

                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    shareIntent.addCategory(Intent.CATEGORY_DEFAULT)
                    shareIntent.putExtra(Intent.EXTRA_TEXT, webUrl)
                    try {
                        val newIntent = Intent.createChooser(shareIntent, "分享")
                        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        owner.startActivity(newIntent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Dismissal still happens when starting the chooser threw, because that
                    // exception is caught and logged above.
                    owner.dismiss()
                }
            }
        }
    }

}
