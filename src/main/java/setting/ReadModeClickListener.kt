/*
 * Handles two settings rows: index 0 shows the read mode dialog, and any other index logs the user
 * out. Logout shows a loading dialog, calls the logout API in the view lifecycle scope, and clears
 * the local session and finishes the activity only when that call emits.
 */
package setting

import android.view.View
import app.net.UserSession
import app.lanravel.fumos.network.api.user.UserApi
import app.lanravel.fumos.ui.setting.SettingFragment
import app.lanravel.fumos.ui.setting.dialog.SettingReadModeDialogFragment
import androidx.lifecycle.lifecycleScope
import app.error.catchWithCallback
import utils.ToastUtils
import dialog.LoadingDialogFragment
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import li.etc.skycommons.os.DialogUtil

class ReadModeClickListener(private val fragment: SettingFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                val dialog = SettingReadModeDialogFragment()
                DialogUtil.showDialog(
                    dialog,
                    SettingReadModeDialogFragment::class.java,
                    fragment.parentFragmentManager,
                    false
                )
            }
            else -> {
                // Logs out, then closes the settings screen
                LoadingDialogFragment.newInstance(true).show(fragment.parentFragmentManager)
                // onCompletion sits before the error handler, so it dismisses the loading dialog
                // on success, on failure and on cancellation, which happens when this
                // view-lifecycle scope ends.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    UserApi.logout()
                        .onCompletion { LoadingDialogFragment.dismiss(fragment.parentFragmentManager) }
                        .catchWithCallback { message -> ToastUtils.showToast(message) }
                        .collect {
                            // Runs once per emission; if the API call fails this block never runs,
                            // and the local session stays logged in.
                            UserSession.instance.logout()
                            fragment.requireActivity().finish()
                        }
                }
            }
        }
    }
}
