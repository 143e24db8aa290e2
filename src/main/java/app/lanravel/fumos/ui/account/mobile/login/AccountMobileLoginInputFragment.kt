/*
 * Shows a single text field for a mobile phone number and a submit button that is enabled only
 * while the trimmed input is non-blank. On submit, the trimmed number is checked by the hosting
 * activity's repository inside a coroutine. A valid number goes to sendCode, which by default
 * emits a login-captcha event on the activity-scoped AuthEvents. An invalid one just puts focus
 * back on the field. The title, hint and sendCode are open so subclasses can reuse the screen for
 * other input steps.
 */
package app.lanravel.fumos.ui.account.mobile.login

import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.ui.binding.EditTextBinding as FragmentAccountMobileInputBinding
import app.lanravel.fumos.ui.account.mobile.AccountMobileCaptchaActivity
import app.action.LayoutFragment
import app.auth.AuthEvents
import app.auth.emitShowLoginCaptcha
import kotlinx.coroutines.launch
import li.etc.skycommons.os.applySystemBarsWithDefaults
import li.etc.skycommons.os.isNightMode
import li.etc.skycommons.os.viewBinding
import li.etc.skycommons.view.SimpleTextWatcher
import li.etc.skycommons.view.setInsetsListener

open class AccountMobileLoginInputFragment : LayoutFragment(R.layout.fragment_account_mobile_input) {

    /**
     * Scoped to the activity, so the same AuthEvents instance is shared with the host and with any
     * other fragment in it that asks for this type.
     */
    val viewModel: AuthEvents by activityViewModels()
    private val binding by viewBinding(FragmentAccountMobileInputBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only AccountMobileCaptchaActivity can host this fragment; any other host makes this cast
        // throw.
        val activity = requireActivity() as AccountMobileCaptchaActivity
        val accountViewModel = activity.repository
        requireActivity().window.applySystemBarsWithDefaults(isLightAppearance = !resources.isNightMode)
        // The bottom padding is the larger of the system bar and keyboard insets plus a fixed
        // dimension, so the button stays above the keyboard when it opens.
        binding.root.setInsetsListener { view, insets, _ ->
            view.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()).bottom + App.context.resources.getDimensionPixelSize(R.dimen.captcha_button_padding_dimension))
        }
        binding.textView.text = getInputTitle()
        val editText = binding.editText
        editText.requestFocus()
        editText.hint = getInputHint()
        editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editText: Editable) {
                updateSubmitState(editText)
            }
        })
        binding.button.setOnClickListener {
            val editText = binding.editText
            val phoneNumber = editText.text!!.trim().toString()
            lifecycleScope.launch {
                // The check runs in lifecycleScope, so a pending check is cancelled along with the
                // fragment's lifecycle.
                if (accountViewModel.checkPhoneNumberFormat(phoneNumber)) {
                    sendCode()
                } else {
                    editText.requestFocus()
                }
            }
        }
        binding.imageView.setOnClickListener {
            requireActivity().finish()
        }
        // The watcher only fires on later edits, so the button state for text already in the field
        // is set once here.
        updateSubmitState(binding.editText.text)
    }

    /**
     * For example, "   " trims to empty, which disables the button with radius 24, while "138"
     * enables it with radius 20.
     */
    fun updateSubmitState(editText: Editable?) {
        val nonBlank = (editText?.trim()?.toString().orEmpty()).isNotEmpty()
        binding.button.isEnabled = nonBlank
        binding.button.setRadius(if (nonBlank) 20 else 24)
    }

    open fun getInputHint(): String = App.context.getString(R.string.account_mobile_input_hint)

    open fun getInputTitle(): String = App.context.getString(R.string.account_mobile_login_input_title)

    /**
     * Override point for subclasses; the default only emits the event and does no other
     * navigation.
     */
    open fun sendCode() {
        lifecycleScope.launch { viewModel.emitShowLoginCaptcha() }
    }
}
