/*
 * Dispatches activity results, LiveData changes, window insets and OkHttp listener creation to
 * handlers for particular screens. Each handler is a private extension on the type that target is
 * cast to. onActivityResult and onChanged use kind to choose the cast. onApplyWindowInsets and
 * create ignore kind and always cast target to one fixed type. A target that does not match the
 * cast for its kind throws ClassCastException when the event arrives.
 */
package app.callbacks

import android.app.Activity
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.lifecycle.Observer
import app.action.ApiActionDialog
import app.dalroro.dialog.FumosAlertDialog
import app.net.DeepLinkRouter
import app.lanravel.fumos.R
import app.lanravel.fumos.tools.auth.AuthViewModel
import app.lanravel.fumos.ui.appupdate.AppUpdateActivity
import app.lanravel.fumos.ui.bookself.BookshelfFragment
import app.lanravel.fumos.ui.collectionreader.entrance.CollectionEntranceLoadingFragment
import app.lanravel.fumos.ui.collectionreader.tools.CollectionReaderResource
import app.lanravel.fumos.ui.notify.comment.ZalroZoFragment
import app.lanravel.fumos.ui.self.SelfFragment
import app.update.DialogClickListener
import dialog.StoragePermissionDialogFragment
import keyboard.insets.KeyboardVisibilityTracker
import li.etc.skycommons.view.ViewStubHelper
import androidx.core.view.WindowInsetsCompat
import okhttp3.Call
import okhttp3.EventListener

// One callback object shared by several screens; [kind] selects which one handles the event
class ResultCallback(private val target: Any?, private val kind: Int) : ActivityResultCallback<Any?>,
    Observer<Any?>, OnApplyWindowInsetsListener, EventListener.Factory {


    /**
     * A grant starts the install. A denial shows a dialog that cannot be cancelled, so the user
     * must leave it through the confirm button, whose listener gets this activity with mode 0.
     */
    private fun AppUpdateActivity.onPermissionResult(granted: Boolean) {
        when (granted) {
            true -> installApk()
            else -> FumosAlertDialog.Builder(this)
                    .apply {
                        setMessageRes(R.string.necessary_storage_permissions_to_update_dialog_message)
                        alertParams.cancelable = false
                        setPositiveButton(
                                R.string.necessary_storage_permissions_to_update_dialog_confirm,
                                DialogClickListener(this@onPermissionResult, 0)
                        )
                    }.show()
        }
    }

    /**
     * Acts only on RESULT_OK with non-empty "bundle_type" and "bundle_url" extras, and only when
     * the type is "redirect_url"; then the URL is routed as a deep link from the host activity.
     * Any other result or type is ignored.
     */
    private fun ApiActionDialog.onResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val type = data?.getStringExtra("bundle_type")
            val url = data?.getStringExtra("bundle_url")
            if (!type.isNullOrEmpty() && !url.isNullOrEmpty()) {
                if (type == "redirect_url") {
                    DeepLinkRouter.handleDeepLink(requireActivity(), Uri.parse(url))
                }
            }
        }
    }

    /**
     * Same rule as the ApiActionDialog handler: RESULT_OK with both extras non-empty and type
     * "redirect_url" sends the URL to DeepLinkRouter; anything else does nothing.
     */
    private fun SelfFragment.onResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val type = data?.getStringExtra("bundle_type")
            val url = data?.getStringExtra("bundle_url")
            if (!type.isNullOrEmpty() && !url.isNullOrEmpty()) {
                if (type == "redirect_url") {
                    DeepLinkRouter.handleDeepLink(requireActivity(), Uri.parse(url))
                }
            }
        }
    }

    private fun StoragePermissionDialogFragment.onPermissionsResult(result: Map<String, Boolean>) {
        // dismiss() runs only when no permission was denied. An empty result map also counts as granted.
        if (!result.containsValue(false)) {
            dismiss()
        }
    }

    /**
     * A null or empty user uuid counts as logged out. Refresh is disabled, the empty view is
     * hidden, the list is cleared and the login prompt stub is shown. Once logged in, those steps
     * are reversed and the stub is hidden.
     */
    private fun BookshelfFragment.onLoginStateChanged(status: AuthViewModel.UserLoggingStatus) {
        if (status.userUuid.isNullOrEmpty()) {
            refreshHelper.setEnabled(false)
            binding.emptyView.visibility = View.GONE
            bookAdapter.clear()
            // A ViewStub can be inflated only once, so the login button listener is wired on the
            // first inflation only. Later logouts just make the already-inflated view visible
            // again.
            if (!ViewStubHelper.isInflated(binding.loadingStub)) {
                val view = binding.loadingStub.inflate()
                val loginButton: View = view.findViewById<View>(R.id.button_base_login)!!
                loginButton.setOnClickListener { app.lanravel.fumos.ui.account.login.LandingActivity.start(requireActivity()) }
            } else {
                binding.loadingStub.visibility = View.VISIBLE
            }
        } else {
            refreshHelper.setEnabled(true)
            binding.emptyView.visibility = View.VISIBLE
            binding.loadingStub.visibility = View.GONE
        }
    }

    /**
     * Same logged-out test as the bookshelf handler, without a login prompt: refresh and the empty
     * view follow the login state, and comments are cleared on logout.
     */
    private fun ZalroZoFragment.onLoginStateChanged(status: AuthViewModel.UserLoggingStatus) {
        if (status.userUuid.isNullOrEmpty()) {
            refreshHelper.setEnabled(false)
            binding.emptyView.visibility = View.GONE
            commentAdapter.clear()
        } else {
            refreshHelper.setEnabled(true)
            binding.emptyView.visibility = View.VISIBLE
        }
    }

    /**
     * Every insets pass is forwarded to the raw listener. The soft keyboard listener hears only
     * about changes in IME visibility.
     */
    private fun KeyboardVisibilityTracker.onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat) {
        callback.onApplyWindowInsetsListener.invoke(windowInsets)
        val navBar = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        // Removes the navigation bar from the IME height and clamps at zero. For example, IME
        // bottom 900 with nav bar 120 gives 780, and a hidden IME (0) gives max(-120, 0) = 0.
        val imeBottomWithoutNavBar = (windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom - navBar).coerceAtLeast(0)
        val imeVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime())
        // Height changes while the keyboard stays open are not reported, because the stored flag
        // is unchanged.
        if (imeVisible != this.imeVisible) {
            this.imeVisible = imeVisible
            callback.softKeyBoardChangeListener.invoke(imeVisible, imeBottomWithoutNavBar)
        }
    }

    /**
     * The background comes from the resource id held by BackgroundColorResolver, resolved to a
     * color through this fragment's context.
     */
    private fun CollectionEntranceLoadingFragment.onColorChanged(color: Int?) {
        val resId = CollectionReaderResource.BackgroundColorResolver.backgroundResId
        binding.root.setBackgroundColor(androidx.core.content.ContextCompat.getColor(requireContext(), resId))
    }

    /**
     * Kinds 2, 3 and 7 select their targets explicitly. Every other kind is treated as a
     * permission result map for StoragePermissionDialogFragment.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            2 -> (target as AppUpdateActivity).onPermissionResult(result as Boolean)
            3 -> (target as ApiActionDialog).onResult(result as ActivityResult)
            7 -> (target as SelfFragment).onResult(result as ActivityResult)
            else -> (target as StoragePermissionDialogFragment).onPermissionsResult(result as Map<String, Boolean>)
        }
    }

    override fun onApplyWindowInsets(view: View, windowInsetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        (target as KeyboardVisibilityTracker).onApplyWindowInsets(view, windowInsetsCompat)
        // Returns the same insets object it received, consuming none of them.
        return windowInsetsCompat
    }

    /**
     * Kinds 4 and 5 are matched explicitly. Any other kind must target a ZalroZoFragment.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            4 -> (target as BookshelfFragment).onLoginStateChanged(value as AuthViewModel.UserLoggingStatus)
            5 -> (target as CollectionEntranceLoadingFragment).onColorChanged(value as Int?)
            else -> (target as ZalroZoFragment).onLoginStateChanged(value as AuthViewModel.UserLoggingStatus)
        }
    }

    /**
     * Every Call gets the same target instance, so all calls from the client share one
     * EventListener.
     */
    override fun create(call: Call): EventListener = target as EventListener
}
