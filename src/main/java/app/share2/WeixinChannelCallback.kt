/*
 * Passes the received channel straight to InvitePosterFragment.shareImage with its owner.
 */
package app.share2

// 微信好友渠道回调
class WeixinChannelCallback(private val owner: InvitePosterFragment) : (String) -> Unit {
    override fun invoke(channel: String) {
        InvitePosterFragment.shareImage(owner, channel)
    }
}
