/*
 * Starts a poster share on channel "weixin" and uses a WeixinChannelCallback to share the image.
 */
package app.share2

import android.widget.LinearLayout

class WeixinButtonClick(private val owner: InvitePosterFragment) : (LinearLayout) -> Unit {
    override fun invoke(view: LinearLayout) {
        InvitePosterFragment.sharePoster(owner, "weixin", WeixinChannelCallback(owner))
    }
}
