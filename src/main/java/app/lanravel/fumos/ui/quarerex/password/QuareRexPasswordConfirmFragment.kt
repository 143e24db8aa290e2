/*
 * Shows the second password entry and checks it against the first password passed in the arguments
 * under PASSWORD by newInstance. onViewCreated reads that argument, pads the root for the system
 * bars, focuses the password view and sets the texts. A matching entry goes to the activity-scoped
 * QuareRexViewModel through updateQuareRex. A mismatch clears the entry and shows a Snackbar with
 * white text.
 */
package app.lanravel.fumos.ui.quarerex.password

import androidx.core.view.WindowInsetsCompat
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.databinding.FragmentQuareRexPasswordConfirmBinding
import app.action.LayoutFragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import app.ui.quarerex.QuareRexViewModel
import li.etc.skycommons.os.viewBinding
import li.etc.skycommons.view.KeyValueStore

/**
 * fragment: 二次输入新的密码以确认
 */
class QuareRexPasswordConfirmFragment : LayoutFragment(R.layout.fragment_green_mode_password_confirm) {
    private val viewModel: QuareRexViewModel by activityViewModels()
    private val binding by viewBinding(FragmentQuareRexPasswordConfirmBinding::bind)

    /**
     * Holds the first password, replaced in onViewCreated by the argument, and null if the bundle
     * has no PASSWORD entry.
     */
    var password: String? = ""

    /**
     * 与参数中传入的新密码比较:
     * 1. 如果两次密码不一样, 将已经输入的密码清空并提示错误
     * 2. 如果两次密码一样, 将密码交给 viewModel: QuareRexViewModel
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        KeyValueStore.doOnApplyWindowInsets(binding.root) { _, windowInsetsCompat ->
            val inset = windowInsetsCompat.systemWindowInsets
            // Keeps the left and right padding, and takes the top from the system window inset and
            // the bottom from the navigation bar inset.
            binding.root.setPadding(binding.root.paddingLeft, inset.top, binding.root.paddingRight, windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
        }

        arguments?.let {
            password = it.getString(PASSWORD)
        }
        // Without a first password to compare, setup stops here, so the back button and completion
        // listener are not set.
        if (password.isNullOrEmpty()) return

        binding.back.setOnClickListener {
            activity?.onBackPressed()
        }

        binding.password.run {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }

        binding.subTitle.text = App.getContext().getText(R.string.green_mode_password_confirm_title)
        binding.title.text = App.getContext().getText(R.string.green_mode_password_confirm_subtitle)

        binding.password.onPasswordCompleteListener = {
            if (password == it) {
                viewModel.updateQuareRex(it)
            } else {
                // Clearing lets the user retype, and invalidate redraws the emptied view.
                binding.password.text = null
                binding.password.invalidate()
                val content = App.getContext().getString(R.string.green_mode_password_confirm_wrong_title)
                val toast = Snackbar.make(binding.root, content, Snackbar.LENGTH_SHORT)

                // The Snackbar's first child is cast to SnackbarContentLayout to reach its message
                // view and recolor it.
                val view = (toast.view as android.view.ViewGroup).getChildAt(0) as SnackbarContentLayout
                view.messageView.setTextColor(Color.WHITE)
                toast.show()
            }
        }
    }

    companion object {
        const val PASSWORD = "bundle_password"

        /** The confirm screen for the first-entered [password]. */
        fun newInstance(password: String): QuareRexPasswordConfirmFragment =
            QuareRexPasswordConfirmFragment().apply {
                // Stores the password under PASSWORD, the key onViewCreated reads back.
                arguments = android.os.Bundle().apply { putString(PASSWORD, password) }
            }
    }
}
