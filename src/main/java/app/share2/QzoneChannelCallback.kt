/*
 * Callback that passes the channel it receives to InvitePosterFragment.shareImage for its owner
 * fragment.
 */
package app.share2

// QZone 渠道回调
class QzoneChannelCallback(private val owner: InvitePosterFragment) : (String) -> Unit {
    override fun invoke(channel: String) {
        InvitePosterFragment.shareImage(owner, channel)
    }
}
