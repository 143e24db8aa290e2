/*
 * Copies the share info's webUrl to the clipboard through AppUtil, using the owner dialog's
 * activity.
 */
package app.share2

import share.ShareInfo
import utils.AppUtil

class UniversalWebShareCallback(private val owner: ShareDialogFragment) : (String, ShareInfo) -> Unit {
    override fun invoke(channel: String, info: ShareInfo) {
        AppUtil.copyToClipboard(owner.requireActivity(), info.webUrl, null)
    }
}
