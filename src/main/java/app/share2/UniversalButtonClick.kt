/*
 * Click handler that requests share info for the "universal" channel and copies its web URL
 * through UniversalWebShareCallback.
 */
package app.share2

import android.widget.LinearLayout

// 通用分享按钮点击
class UniversalButtonClick(private val owner: ShareDialogFragment) : (LinearLayout) -> Unit {
    override fun invoke(view: LinearLayout) {
        owner.launchShareInfoRequest("universal", UniversalWebShareCallback(owner))
    }
}
