/*
 * Forwards the channel and received ShareInfo unchanged to the owner dialog's handleShareInfo.
 */
package app.share2

import share.ShareInfo

class WeiboChannelCallback(private val owner: ShareDialogFragment) : (String, ShareInfo) -> Unit {
    override fun invoke(channel: String, info: ShareInfo) {
        owner.handleShareInfo(channel, info)
    }
}
