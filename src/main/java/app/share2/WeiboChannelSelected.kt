/*
 * Hands the selected channel to InvitePosterFragment.shareImage for its owner fragment.
 */
package app.share2

// 微博渠道回调
class WeiboChannelSelected(private val owner: InvitePosterFragment) : (String) -> Unit {
    override fun invoke(channel: String) {
        InvitePosterFragment.shareImage(owner, channel)
    }
}
