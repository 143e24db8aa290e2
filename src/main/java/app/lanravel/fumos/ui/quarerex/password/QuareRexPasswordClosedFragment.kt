/*
 * Lets the user end QuareRex by typing the stored password. Each completed entry is compared with
 * the password read when the view was created. A match calls updateQuareRex(null) on the
 * activity-shared view model. A mismatch clears the field and shows a short white-text snackbar.
 * Tapping the title sends the stored password to the confirm event, and the back icon finishes the
 * activity.
 */
package app.lanravel.fumos.ui.quarerex.password

import androidx.core.view.WindowInsetsCompat
import android.graphics.Color
import android.os.Bundle
import android.view.View
import li.etc.skycommons.os.FragmentViewBindingDelegate
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.ui.binding.PasswordDialogBinding as FragmentQuareRexPasswordClosedBinding
import app.action.LayoutFragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import app.ui.quarerex.QuareRexViewModel
import li.etc.skycommons.view.WindowInsetsUtil
import app.net.UserSession

/**
 * 输入密码关闭青少年模式
 */
class QuareRexPasswordClosedFragment : LayoutFragment(R.layout.fragment_green_mode_password_closed) {

    private val binding by FragmentViewBindingDelegate(this, FragmentQuareRexPasswordClosedBinding::bind)
    val viewModel: QuareRexViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pads the top by the system-window inset and the bottom by the navigation-bar inset,
        // keeping content clear of both bars.
        WindowInsetsUtil.setOnApplyWindowInsets(binding.root) { _, insets ->
            binding.root.updatePadding(
                top = insets.systemWindowInsets.top,
                bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            )
        }
        binding.backIcon.setOnClickListener(this::onBackClick)
        // Captured once, so a password changed while this view exists is not seen by the listener.
        val quareRexPassword = UserSession.instance.getQuareRexPassword()
        binding.passwordInput.requestFocus()
        binding.passwordInput.onPasswordCompleteListener = { input ->
            if (quareRexPassword == input) {
                viewModel.updateQuareRex(null)
            } else {
                binding.passwordInput.run {
                    // Clearing lets the user retype from empty, and invalidate makes the field
                    // redraw its cleared state.
                    setText(null)
                    invalidate()
                }
                Snackbar.make(
                    binding.root,
                    App.getContext().getString(R.string.green_mode_password_closed_wrong_title),
                    Snackbar.LENGTH_SHORT
                ).apply {
                    // Assumes the snackbar's first child is a SnackbarContentLayout; any other
                    // layout makes this cast throw.
                    val textView =
                        ((this.view as android.view.ViewGroup).getChildAt(0) as SnackbarContentLayout).messageView
                    textView.setTextColor(Color.WHITE)
                }.show()
            }
        }
        binding.title.setOnClickListener {
            viewModel.showPasswordConfirm(quareRexPassword.orEmpty())
        }
    }

    private fun onBackClick(view: View?) {
        // Finishes the host activity rather than popping a fragment, which closes the whole
        // password flow.
        requireActivity().finish()
    }
}
