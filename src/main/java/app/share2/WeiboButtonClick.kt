/*
 * Requests share info for channel "weibo" and passes the result to WeiboChannelCallback.
 */
package app.share2

import android.widget.LinearLayout

class WeiboButtonClick(private val owner: ShareDialogFragment) : (LinearLayout) -> Unit {
    override fun invoke(view: LinearLayout) {
        owner.launchShareInfoRequest("weibo", WeiboChannelCallback(owner))
    }
}
