/*
 * Handles a click on the timeline cell by requesting share info for the "weixin_timeline" scene
 * and forwarding the result to the dialog's handleShareInfo.
 */
package app.share2

import android.widget.LinearLayout
import share.ShareInfo

class WeChatTimelineShareClick(private val owner: ShareDialogFragment) : Function1<LinearLayout, Unit> {
    override fun invoke(view: LinearLayout) {
        owner.launchShareInfoRequest(("weixin_timeline")) { scene: String, shareInfo: ShareInfo ->
            owner.handleShareInfo(scene, shareInfo)
        }
    }
}
