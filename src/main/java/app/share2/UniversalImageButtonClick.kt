/*
 * Starts a "universal" poster share whose callback opens the system chooser for the poster image.
 */
package app.share2

import android.widget.LinearLayout

// 系统图片分享按钮点击
class UniversalImageButtonClick(private val owner: InvitePosterFragment) : (LinearLayout) -> Unit {
    override fun invoke(view: LinearLayout) {
        InvitePosterFragment.sharePoster(owner, "universal", ShareImageCallback(owner))
    }
}
