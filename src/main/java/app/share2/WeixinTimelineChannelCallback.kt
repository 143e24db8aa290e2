/*
 * Forwards the received channel to InvitePosterFragment.shareImage for the owner fragment.
 */
package app.share2

// 朋友圈渠道回调
class WeixinTimelineChannelCallback(private val owner: InvitePosterFragment) : (String) -> Unit {
    override fun invoke(channel: String) {
        InvitePosterFragment.shareImage(owner, channel)
    }
}
