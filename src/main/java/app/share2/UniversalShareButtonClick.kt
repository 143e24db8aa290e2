/*
 * Requests share info for the "universal" channel, then shares its web URL as text through the
 * system chooser.
 */
package app.share2

import android.widget.LinearLayout

// 系统分享按钮点击
class UniversalShareButtonClick(private val owner: ShareDialogFragment) : (LinearLayout) -> Unit {
    override fun invoke(view: LinearLayout) {
        owner.launchShareInfoRequest("universal", SystemShareCallback(owner))
    }
}
