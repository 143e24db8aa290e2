/*
 * Starts a poster share on channel "weibo" and finishes through WeiboChannelSelected, which shares
 * the image.
 */
package app.share2

import android.widget.LinearLayout

// 微博分享按钮点击
class WeiboShareButtonClick(private val owner: InvitePosterFragment) : (LinearLayout) -> Unit {
    override fun invoke(view: LinearLayout) {
        InvitePosterFragment.sharePoster(owner, "weibo", WeiboChannelSelected(owner))
    }
}
