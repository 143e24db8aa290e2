/*
 * Click handler for the QQ button that starts a poster share on channel "qq" and finishes through
 * QqChannelCallback.
 */
package app.share2

import android.widget.LinearLayout

// 分享按钮点击
class QqButtonClick(private val owner: InvitePosterFragment) : (LinearLayout) -> Unit {
    override fun invoke(view: LinearLayout) {
        InvitePosterFragment.sharePoster(owner, "qq", QqChannelCallback(owner))
    }
}
