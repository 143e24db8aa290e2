/*
 * Binds the dialog's view and shows the captcha image the host activity cached, or fetches a new
 * one. The submit button stays enabled only while the field holds non-blank text. Submitting
 * disables the button and hands the id, the typed value and the dialog to CaptchaRequestJob. A
 * fetched image is written back into the host's repository, so a recreated dialog shows it without
 * a new request.
 */
package app.lanravel.fumos.ui.account.mobile.dialog

import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.auth.AuthEvents
import app.captcha.flow.CaptchaRequestJob
import app.captcha.flow.CaptchaTextWatcher
import app.captcha.flow.ClickDispatcher
import app.click.ClickHandler
import app.click.ViewClickDispatcher
import app.error.catchWithCallback
import app.lanravel.fumos.R
import app.lanravel.fumos.databinding.DialogImageCaptchaBinding
import app.lanravel.fumos.network.api.sessions.SessionsApi
import app.lanravel.fumos.ui.account.mobile.AccountMobileCaptchaActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import utils.ToastUtils

/**
 * The image captcha that must be solved before the SMS code is sent to the number in
 * "bundle_text". A solved captcha tells the host's [AuthEvents] and closes the dialog.
 */
class ImageCaptchaRequestDialog : DialogFragment(R.layout.dialog_image_captcha) {

    /**
     * Set in onViewCreated; any use before the view exists throws.
     */
    lateinit var binding: DialogImageCaptchaBinding

    /**
     * This is the same AuthEvents instance as AccountMobileCaptchaActivity's, so events raised
     * here reach its collectors.
     */
    val viewModel: AuthEvents by activityViewModels()

    /**
     * The number the SMS code goes to.
     */
    val captchaId: String
        get() = requireArguments().getString("bundle_text").orEmpty()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = DialogImageCaptchaBinding.bind(view)

        binding.closeView.setOnClickListener(ClickDispatcher(this, 0))
        binding.captchaImageView.setOnClickListener(ClickHandler(this, 1))
        binding.submitButton.setOnClickListener(ViewClickDispatcher(this, 1))
        binding.captchaEditText.addTextChangedListener(CaptchaTextWatcher(this))
        // The watcher fires only on changes, so the button state is set once from the current
        // text, which a restored field may already hold.
        updateButtonState(binding.captchaEditText.text)

        // The host already fetched the first image; without one a new one is fetched.
        val bitmap = (activity as? AccountMobileCaptchaActivity)?.repository?.requestCaptchaBitmap
        // This is null when the host is another activity or when nothing is cached yet.
        if (bitmap != null) {
            binding.captchaImageView.setImageBitmap(bitmap)
        } else {
            loadCaptcha()
        }
    }

    fun loadCaptcha() {
        // viewLifecycleOwner's scope is cancelled with the dialog's view, so the collect never
        // writes into a binding whose view is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            // flowOn moves only the request to IO; the collect runs on the scope's main thread,
            // where the image view may be touched. A failure shows a toast and keeps the old
            // image.
            SessionsApi.requestCaptchaBitmap()
                .flowOn(Dispatchers.IO)
                .catchWithCallback { ToastUtils.showToast(it) }
                .collect { bitmap ->
                    (activity as? AccountMobileCaptchaActivity)?.repository?.requestCaptchaBitmap = bitmap
                    binding.captchaImageView.setImageBitmap(bitmap)
                }
        }
    }

    fun updateButtonState(s: Editable?) {
        // Blank text such as "  " disables the button just as empty or null text does.
        binding.submitButton.isEnabled = !s.isNullOrBlank()
    }

    suspend fun requestCaptcha(id: String, value: String) {
        // The button is disabled before the job runs, so a second tap cannot send another request
        // while one is pending.
        binding.submitButton.isEnabled = false
        CaptchaRequestJob(id, value, this).run()
    }

    fun dismissDialog() {
        // This dismisses even after the host has saved its state, where a plain dismiss would
        // throw IllegalStateException.
        dismissAllowingStateLoss()
    }
}
