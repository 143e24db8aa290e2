/*
 * Shows the invite screen: it lays the content out around the system bars, then loads invite info
 * once per view and fills in the code, the invitee count and the reward. Insets set the toolbar's
 * top padding from the status bar, the share view's bottom margin from the navigation bar, and the
 * scroll view's bottom padding so content clears the share view. While the request runs, a loading
 * dialog is shown. The dialog is dismissed when the flow completes, whether it succeeds or fails,
 * and a failure is shown as a toast. The main button is enabled and given click listeners only
 * after data arrives, so it cannot act on missing info.
 */
package invite

import androidx.core.view.WindowInsetsCompat
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import li.etc.skycommons.os.FragmentViewBindingDelegate
import utils.AppHelpers
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import app.action.LayoutFragment
import app.click.ClickHandler
import app.click.ViewClickDispatcher
import app.account.bind.ClickHandler as FragmentClickDispatcher
import app.error.catchWithCallback
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.base.BaseActivity
import app.lanravel.fumos.databinding.FragmentInviteFriendBinding
import app.lanravel.fumos.network.api.user.UserApi
import callbacks2.CallbackDispatcher
import dialog.LoadingDialogFragment
import li.etc.skycommons.os.applySystemBarsWithDefaults
import li.etc.skycommons.os.getDimensionPixelSize2
import li.etc.skycommons.view.applyInsets
import comments.ClickHandler as ArgumentClickDispatcher
import utils.FragmentLauncher
import utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class InviteFriendFragment : LayoutFragment(R.layout.fragment_invite_friend) {
    /**
     * Binding follows the fragment's view lifecycle, so it is only valid between view creation and
     * destruction.
     */
    val binding by FragmentViewBindingDelegate(this, FragmentInviteFriendBinding::bind)
    /**
     * Divider width in pixels, read from the application context once, when the fragment is
     * constructed.
     */
    val dividerWidth = App.getContext().getDimensionPixelSize2(R.dimen.divider_width).toFloat()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity()
        activity.window.applySystemBarsWithDefaults()

        // The callback runs again whenever insets change, so every value below is recomputed each
        // time.
        binding.root.applyInsets { _, insets ->
            val statusBarInset = insets.systemWindowInsets.top
            val navBarInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            val defaultMargin = requireContext().getDimensionPixelSize2(R.dimen.default_bottom_navigation_view_height)
            val defaultInset = requireContext().getDimensionPixelSize2(R.dimen.default_bottom_navigation_view_inset)
            binding.toolbar.updatePadding(
                    top = statusBarInset
            )
            // The margin is the inset plus the navigation bar height, capped at the default
            // height. For example, with a 150 px default, a 40 px inset and a 130 px bar, 170 is
            // capped to 150; with no bar it is 40.
            val actionMargin = defaultMargin.coerceAtMost(defaultInset + navBarInset)
            binding.shareView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = actionMargin
            }
            // Padding of 60dp plus the share view's margin lets the last content scroll above the
            // share view.
            binding.scrollView.updatePadding(
                    bottom = AppHelpers.dpToPxInt(60) + actionMargin
            )
        }
        binding.image.setOnClickListener(ViewClickDispatcher(this, 19))
        binding.caption.setOnClickListener(ClickHandler(this, 17))
        binding.scrollView.setOnScrollChangeListener(CallbackDispatcher(this, 8))

        // Tied to the view's lifecycle scope, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            UserApi.getInviteInfo()
                    .flowOn(Dispatchers.IO)
                    .onStart {
                        LoadingDialogFragment.newInstance(false).show(childFragmentManager)
                    }.onCompletion {
                        LoadingDialogFragment.dismiss(childFragmentManager)
                    }
                    .catchWithCallback {
                        ToastUtils.showToast(it)
                    }
                    .collect {
                        binding.title.text = it.inviteCode
                        val currentInviteesCount = it.inviteeCount
                        val maxInviteesCount = it.maxInviteCount
                        // Shown as current over maximum, for example 3/10.
                        binding.note.text = "$currentInviteesCount/$maxInviteesCount"
                        // The reward day count is followed by a fixed suffix, so 7 becomes
                        // "7天VIP".
                        binding.subtitle.text = "${it.rewardVipDays}天VIP"
                        // The button starts disabled and is enabled here, with a listener that
                        // carries the loaded info.
                        binding.button.apply {
                            isEnabled = true
                            setOnClickListener(
                                    ArgumentClickDispatcher(this@InviteFriendFragment, it, 8)
                            )
                        }
                        binding.shareView.setOnClickListener(
                                FragmentClickDispatcher(this@InviteFriendFragment, 19)
                        )
                    }
        }
    }

    companion object {
        /**
         * Opens this fragment by class name, with slide arguments and no extra bundle.
         */
        fun startFragment(context: Context) {
            FragmentLauncher.startFragment(
                context, InviteFriendFragment::class.java.name,
                BaseActivity.newSlideArgs(), null
            )
        }
    }
}
