/*
 * Click handler that starts a poster share on channel "qzone" and passes a QzoneChannelCallback to
 * receive the result.
 */
package app.share2

import android.widget.LinearLayout

// QZone 分享按钮点击
class QzoneButtonClick(private val owner: InvitePosterFragment) : (LinearLayout) -> Unit {
    override fun invoke(view: LinearLayout) {
        InvitePosterFragment.sharePoster(owner, "qzone", QzoneChannelCallback(owner))
    }
}
