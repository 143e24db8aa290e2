/*
 * Shows the first password entry, reusing the confirm layout and binding with the enter texts.
 * onViewCreated pads the root for the system bars, sends back presses to the activity and focuses
 * the password view. Each completed entry goes to the activity-scoped QuareRexViewModel through
 * showPasswordConfirm.
 */
package app.lanravel.fumos.ui.quarerex.password

import androidx.core.view.WindowInsetsCompat
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.databinding.FragmentQuareRexPasswordConfirmBinding
import app.action.LayoutFragment
import app.ui.quarerex.QuareRexViewModel
import li.etc.skycommons.os.viewBinding
import li.etc.skycommons.view.KeyValueStore

/**
 * fragment: 输入密码
 */
class QuareRexPasswordEnterFragment : LayoutFragment(R.layout.fragment_green_mode_password_confirm) {
    private val viewModel: QuareRexViewModel by activityViewModels()

    private val binding by viewBinding(FragmentQuareRexPasswordConfirmBinding::bind)

    /**
     * 输入完成后将密码交给 viewModel: QuareRexViewModel
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        KeyValueStore.doOnApplyWindowInsets(binding.root) { _, windowInsetsCompat ->
            val inset = windowInsetsCompat.systemWindowInsets
            // Same padding as the confirm screen: the top comes from the system window inset and
            // the bottom from the navigation bar inset.
            binding.root.setPadding(binding.root.paddingLeft, inset.top, binding.root.paddingRight, windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
        }

        binding.back.setOnClickListener {
            activity?.onBackPressed()
        }

        binding.password.run {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
        binding.subTitle.text = App.getContext().getText(R.string.green_mode_password_enter_title)
        binding.title.text = App.getContext().getText(R.string.green_mode_password_enter_subtitle)

        // The entry is not checked here. The confirm step compares it with the second entry.
        binding.password.onPasswordCompleteListener = {
            viewModel.showPasswordConfirm(it)
        }
    }
}
