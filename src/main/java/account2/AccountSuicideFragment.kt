/*
 * Shows an account-deletion confirmation panel with an agreement toggle and a submit button, and
 * calls UserApi.suicideUser only once the agreement is activated. Submitting without agreement
 * shakes the agreement button and vibrates. After agreement, a coroutine shows a loading dialog
 * and collects the request on IO. On success it logs out, opens HomeContainerActivity and finishes
 * the host activity. The activated state of secondStateButton is the only link between the two
 * click handlers.
 */
package account2

import app.action.LayoutFragment
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import li.etc.skycommons.os.FragmentViewBindingDelegate
import androidx.lifecycle.lifecycleScope
import app.lanravel.fumos.R
import app.lanravel.fumos.network.api.user.UserApi
import app.lanravel.fumos.ui.home.HomeContainerActivity
import app.account.bind.ViewClickDispatcher
import app.context.ContextHelper
import app.ui.binding.ButtonPanelBinding2 as FragmentAccountSuicideBinding
import dialog.LoadingDialogFragment
import app.error.catchWithCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import li.etc.skycommons.view.doOnClick
import app.net.UserSession
import utils.ToastUtils

class AccountSuicideFragment : LayoutFragment(R.layout.button_panel) {
    val binding by FragmentViewBindingDelegate(this, FragmentAccountSuicideBinding::bind)

    var confirmed = false
    /**
     * Resolved on the first shake; null when the device has no vibrator, which makes both vibrate
     * calls no-ops.
     */
    private val vibrator by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).takeIf { it.hasVibrator() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.imageView.setOnClickListener(ViewClickDispatcher(this, 2))
        binding.stateButton.doOnClick pem@{
            if (!binding.secondStateButton.isActivated) {
                shakeAndVibrate()
                return@pem
            }
            // Tied to the view lifecycle, so the request and its callbacks are cancelled if the
            // view is destroyed mid-request.
            viewLifecycleOwner.lifecycleScope.launch {
                LoadingDialogFragment.newInstance(false).show(parentFragmentManager)
                UserApi.suicideUser()
                    .flowOn(Dispatchers.IO)
                    .catchWithCallback {
                        ToastUtils.showToast(it)
                        LoadingDialogFragment.dismiss(parentFragmentManager)
                    }
                    .collect {
                        // The session is cleared before navigating, so the home screen opens
                        // logged out.
                        UserSession.getInstance().logout()
                        LoadingDialogFragment.dismiss(parentFragmentManager)
                        HomeContainerActivity.startActivity(requireActivity(), null)
                        requireActivity().finish()
                    }
            }
        }
        with(binding.secondStateButton) {
            val text = SpannableStringBuilder().apply {
                append(getString(R.string.account_suicide_privacy))
                // The span runs from index 7 to the end, so only that tail is coloured and
                // clickable; the string resource must have at least 7 characters or setSpan
                // throws.
                setSpan(
                    CancellationLinkSpan(
                        this@AccountSuicideFragment,
                        ContextHelper.getColorCompat(context, R.color.yellow)
                    ),
                    7,
                    length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            setText(SpannedString(text))
            // Hides the background normally drawn behind a pressed link.
            highlightColor = Color.TRANSPARENT
            // Without this movement method the span's click is never dispatched.
            movementMethod = LinkMovementMethod.getInstance()
            setOnClickListener {
                // Each tap flips the flag that the submit handler checks before sending the
                // request.
                binding.secondStateButton.isActivated = !binding.secondStateButton.isActivated
            }
        }
    }

    private fun shakeAndVibrate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.run {
                // A 100 ms one-shot at amplitude 2 on the platform's 1–255 scale.
                vibrate(
                    VibrationEffect.createOneShot(
                        100, 2
                    )
                )
            }
        } else {
            vibrator?.vibrate(100)
        }
        binding.secondStateButton.apply {
            // Stops a shake that is still running, so repeated taps restart it from rest.
            clearAnimation()
            startAnimation(
                TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, -0.01F,
                    Animation.RELATIVE_TO_SELF, 0.01F,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f
                ).apply {
                    // The interpolated value sin(2π·3.5·t) runs from −1 to 1, so the offset swings
                    // between −3% and +1% of the view's width, about 143 ms per cycle over the 500
                    // ms.
                    interpolator = CycleInterpolator(3.5F)
                    duration = 500
                }
            )
        }
    }

    companion object
}
