/*
 * Runs the captcha entry screen for mobile login. On view creation it reads the mobile number from
 * the hosting activity's repository, wires the button and input listeners, starts a 60-second
 * resend countdown when a number is present, and requests a captcha image. The image request
 * stores the bitmap in that shared repository and opens an image-captcha dialog carrying the
 * number. The countdown job and the countingDown flag together set the toggle button's label and
 * enabled state. onViewCreated must run before the other methods, because it assigns
 * activityRepository and they rely on the view lifecycle scope.
 */
package app.lanravel.fumos.ui.account.mobile.login

import android.os.Bundle
import android.view.View
import li.etc.skycommons.os.FragmentViewBindingDelegate
import utils.AppHelpers
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.network.api.sessions.SessionsApi
import app.lanravel.fumos.ui.account.mobile.AccountMobileCaptchaActivity
import app.lanravel.fumos.ui.account.mobile.dialog.ImageCaptchaRequestDialog
import app.auth.AuthEvents
import app.auth.emitLoginVerifySuccess
import app.account.bind.DispatchingClickListener
import app.account.bind.ViewClickDispatcher
import app.action.LayoutFragment
import captcha.CaptchaRepository
import app.ui.binding.InputBarBinding as FragmentAccountMobileCaptchaBinding
import app.error.catchWithCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import li.etc.skycommons.os.DialogUtil
import li.etc.skycommons.os.applySystemBarsWithDefaults
import li.etc.skycommons.os.isNightMode
import li.etc.skycommons.view.applyWindowInsets
import app.lifecycle.flow.collectWhenStartedFragment
import app.mobilelogin.CaptchaHintCollector
import app.mobilelogin.CaptchaTextWatcher
import discovery.TopInsetPadder
import bitmap.CountdownFlow
import utils.ToastUtils

/**
 * Subclasses can override onClickToggle, captchaHint and titleText to change the toggle action and
 * texts.
 */
open class AccountMobileLoginCaptchaFragment : LayoutFragment(R.layout.fragment_account_mobile_captcha) {
    val binding by FragmentViewBindingDelegate(this, FragmentAccountMobileCaptchaBinding::bind)
    val viewModel: AuthEvents by activityViewModels()
    /**
     * Assigned in onViewCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityRepository: CaptchaRepository
    /**
     * True only while the countdown is emitting nonzero seconds, and updateCountdownText disables
     * the toggle button while it is set.
     */
    private var countingDown: Boolean = false
    /**
     * Kept so that a restart can cancel the previous countdown.
     */
    private var countdownJob: Job? = null

    open fun onClickToggle() {
        // The emit runs in the view lifecycle scope, so it is cancelled if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.emitLoginVerifySuccess() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This cast throws if the fragment is hosted by any other activity.
        activityRepository = (requireActivity() as AccountMobileCaptchaActivity).repository
        requireActivity().window.applySystemBarsWithDefaults(
            isLightAppearance = !resources.isNightMode
        )
        applyWindowInsets(binding.root, TopInsetPadder.instance)
        binding.subtitleText.text = titleText
        binding.toggleButton.setOnClickListener(ViewClickDispatcher(this, 1))

        binding.sendButton.setOnClickListener(DispatchingClickListener(this, 2))

        binding.inputText.apply {
            hint = captchaHint
            addTextChangedListener(CaptchaTextWatcher(this@AccountMobileLoginCaptchaFragment))
        }

        binding.iconImage.setOnClickListener { loadCaptchaBitmap() }

        // Sets the initial button state from any text already present, trimmed, and null text
        // counts as empty.
        setSubmitEnabled(binding.inputText.text?.trim()?.toString() ?: "")

        val mobile = activityRepository.mobileValue
        // The countdown starts only when a number exists, so an empty number leaves the toggle as
        // set by the layout.
        if (mobile.isNullOrEmpty()) {
            binding.titleText.text = App.Companion.context.getString(R.string.empty_mobile_login)
        } else {
            binding.titleText.text = App.Companion.context.getString(R.string.request_sms_success, mobile)
            startCountdown()
        }

        viewModel.requestCaptchaSuccessEvent.collectWhenStartedFragment(this, CaptchaHintCollector(this))

        // A new captcha image is requested every time the view is created.
        loadCaptchaBitmap()
    }

    fun setSubmitEnabled(text: String) {
        // Does no trimming itself, so a text of spaces enables the button unless the caller trims
        // first. For example, "1234" gives enabled with radius 20, and "" gives disabled with
        // radius 24.
        val enabled = text.isNotEmpty()
        binding.sendButton.isEnabled = enabled

        binding.sendButton.setRadius(if (enabled) 20 else 24)
    }

    open val captchaHint: String
        get() = App.Companion.context.getString(R.string.account_mobile_verify_code_hint)

    open val titleText: String
        get() = App.Companion.context.getString(R.string.account_mobile_login_input_title)

    fun startCountdown() {
        // Cancelling first stops two countdowns from writing the same label.
        if (countdownJob?.isActive == true) {
            countdownJob?.cancel()
        }
        countdownJob = viewLifecycleOwner.lifecycleScope.launch {
            CountdownFlow.countdown(60L)
                .flowOn(Dispatchers.IO)
                .catch {
                    countingDown = false
                    updateCountdownText(
                        App.Companion.context.getString(R.string.account_mobile_refresh_captcha)
                    )
                }
                .collect { seconds ->
                    if (seconds == 0L) {
                        // The flag must be cleared before updateCountdownText runs, because that
                        // method reads it to enable the button.
                        countingDown = false
                        updateCountdownText(
                            App.Companion.context.getString(R.string.account_mobile_refresh_captcha)
                        )
                    } else {
                        countingDown = true
                        // With 42 seconds left, the label shows 42 and the button stays disabled.
                        updateCountdownText("重新获取（$seconds）")
                    }
                }
        }
    }

    fun loadCaptchaBitmap() {
        viewLifecycleOwner.lifecycleScope.launch {
            SessionsApi.requestCaptchaBitmap()
                .flowOn(Dispatchers.IO)
                .catchWithCallback {
                    ToastUtils.showToast(it)
                }
                .collect { bitmap ->
                    activityRepository.requestCaptchaBitmap = bitmap

                    // The bitmap is stored before this check, so it is kept even when no number
                    // exists.
                    val mobile = activityRepository.mobileValue
                    if (mobile.isNullOrEmpty()) {
                        ToastUtils.showToast(App.Companion.context.getString(R.string.empty_mobile_login))
                        return@collect
                    }

                    val dialog = ImageCaptchaRequestDialog().apply {
                        arguments = bundleOf("bundle_text" to mobile)
                    }
                    DialogUtil.showDialog(dialog, ImageCaptchaRequestDialog::class.java, parentFragmentManager, false)
                }
        }
    }

    private fun updateCountdownText(text: String) {
        // Skips the update when no view exists, so the binding is not touched then.
        if (AppHelpers.hasView(this)) {
            binding.toggleButton.text = text
            binding.toggleButton.isEnabled = !countingDown
        }
    }
}
