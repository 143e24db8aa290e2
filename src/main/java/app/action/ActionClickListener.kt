package app.action

import android.content.DialogInterface
import android.net.Uri
import app.model.ActionRequiredResponse.Action
import app.net.DeepLinkRouter
import app.net.UserSession
import app.lanravel.fumos.ui.account.login.LandingActivity

/**
 * Positive-button handler; owner supplies context, activity and the login launcher.
 */
class ActionClickListener(
    private val action: Action,
    private val owner: ApiActionDialog
) : DialogInterface.OnClickListener {

    /**
     * This method will be invoked when a button in the dialog is clicked.
     *
     * @param dialog The dialog that received the click.
     * @param which  The button that was clicked (e.g., `DialogInterface.BUTTON_POSITIVE`) or the position of the item clicked.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // 如果需要登录
        if (action.loginRequired && !UserSession.instance.isLoggedIn()) {
            // Login comes first: the action URL travels as redirect_url, and the deep link is not
            // opened on this click.
            owner.loginLauncher.launch(
                LandingActivity.createIntent(owner.requireContext(), "redirect_url", action.url)
            )
            return
        }
        // 无需登录或已登录
        DeepLinkRouter.handleDeepLink(
            owner.requireActivity(),
            Uri.parse(action.url ?: "")
        )
    }

}
