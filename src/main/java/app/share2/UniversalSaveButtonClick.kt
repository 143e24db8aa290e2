/*
 * Starts a "universal" poster share whose callback saves the poster image through
 * SaveImageCallback.
 */
package app.share2

import android.widget.LinearLayout

// 保存图片按钮点击
class UniversalSaveButtonClick(private val owner: InvitePosterFragment) : (LinearLayout) -> Unit {
    override fun invoke(view: LinearLayout) {
        InvitePosterFragment.sharePoster(owner, "universal", SaveImageCallback(owner))
    }
}
