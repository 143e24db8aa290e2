/*
 * Callback that hands the channel it receives to InvitePosterFragment.shareImage for its owner.
 */
package app.share2

// QQ 渠道回调
class QqChannelCallback(private val owner: InvitePosterFragment) : (String) -> Unit {
    override fun invoke(channel: String) {
        InvitePosterFragment.shareImage(owner, channel)
    }
}
