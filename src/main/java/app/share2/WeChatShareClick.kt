/*
 * Handles a click on the WeChat cell by requesting share info for the "weixin" scene and passing
 * it to the dialog's handleShareInfo.
 */
package app.share2

import android.widget.LinearLayout
import share.ShareInfo

class WeChatShareClick(private val owner: ShareDialogFragment) : Function1<LinearLayout, Unit> {
    override fun invoke(view: LinearLayout) {
        owner.launchShareInfoRequest(("weixin")) { scene: String, shareInfo: ShareInfo ->
            owner.handleShareInfo(scene, shareInfo)
        }
    }
}
