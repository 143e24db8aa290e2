/*
 * Hosts the invite-code entry screen. It binds the layout, hands keyboard and inset handling to
 * InsetsListener through a KeyboardVisibilityTracker, and enables submission only for non-empty
 * input. It then passes the code to submitInviteCode in the fragment's lifecycleScope. Other
 * screens open it through the companion launch helper.
 */
package invite

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import li.etc.skycommons.os.FragmentViewBindingDelegate
import androidx.lifecycle.lifecycleScope
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.databinding.FragmentInviteInputBinding
import app.lanravel.fumos.ui.base.BaseActivity
import app.action.LayoutFragment
import keyboard.insets.KeyboardVisibilityTracker
import kotlinx.coroutines.launch
import li.etc.skycommons.os.WindowStyler
import li.etc.skycommons.os.getDimension
import utils.FragmentLauncher

class InviteInputFragment : LayoutFragment(R.layout.fragment_invite_input) {

    val binding by FragmentViewBindingDelegate(this, FragmentInviteInputBinding::bind)
    /**
     * Read from the application context at construction, so it exists before any view; it later
     * serves as the toolbar elevation once content scrolls.
     */
    val contentPadding =
        App.getContext().getDimension(R.dimen.invite_input_padding)

    /**
     * Lazy without locking, first built in onViewCreated on the main thread; InsetsListener reads
     * binding, so its callbacks rely on the view being alive.
     */
    private val insetsHelper by lazy(LazyThreadSafetyMode.NONE) {
        KeyboardVisibilityTracker(InsetsListener(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        WindowStyler.applySystemBarsWithDefaults(requireActivity().window)

        insetsHelper.watch(binding.root)
        binding.image.setOnClickListener {
            // Closes the whole host activity, not just this fragment.
            requireActivity().finish()
        }

        // Elevation appears only off the top: scrollY 0 gives 0f, and any positive offset gives
        // contentPadding.
        binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            binding.toolbar.elevation = if (scrollY > 0) contentPadding else 0f
        }

        binding.inviteCodeView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Null or empty text disables submit, and a single character enables it.
                binding.submitView.isEnabled = s?.isEmpty() == false
            }

        })
        binding.submitView.setOnClickListener {
            // The text is sent as typed, with no trimming, so whitespace-only codes go through.
            binding.inviteCodeView.text?.toString()?.let { code ->
                lifecycleScope.launch {
                    submitInviteCode(code)
                }
            }
        }
    }


    companion object {
        fun launch(context: Context) {
            // Opens this fragment with fade transition arguments and no extra bundle.
            FragmentLauncher.startFragment(
                context, InviteInputFragment::class.java.name,
                BaseActivity.newFadeArgs(), null
            )
        }
    }
}
