/*
 * Starts a poster share on channel "weixin_timeline", then shares the image through
 * WeixinTimelineChannelCallback.
 */
package app.share2

import android.widget.LinearLayout

// 分享按钮点击
class WeixinTimelineButtonClick(private val owner: InvitePosterFragment) : (LinearLayout) -> Unit {
    override fun invoke(view: LinearLayout) {
        InvitePosterFragment.sharePoster(owner, "weixin_timeline", WeixinTimelineChannelCallback(owner))
    }
}
