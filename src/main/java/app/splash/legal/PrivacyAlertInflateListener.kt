/*
 * Fills the inflated privacy alert panel. The title and footer text depend on whether the alert is
 * shown for the first time. The message gets a privacy link and a terms link at fixed character
 * offsets, and the two buttons pass their clicks to dispatchers that carry the fragment and codes
 * 18 and 29.
 */
package app.splash.legal

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewStub
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.splash.SplashPrivacyFragment
import app.ui.binding.ButtonTextPanelBinding
import app.account.bind.ClickHandler
import app.account.bind.DispatchingClickListener

internal class PrivacyAlertInflateListener(
    private val fragment: SplashPrivacyFragment
) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub, inflated: View) {
        ButtonTextPanelBinding.bind(inflated).apply {
            // Update UI states
            if (PrivacyConfig.isAlertFirstShown()) {
                footerText.text = App.getContext().getString(R.string.privacy_alert_first_navi_opt)
                titleText.text = App.getContext().getString(R.string.privacy_alert_first_title)
            } else {
                footerText.text = App.getContext().getString(R.string.special_color_top_4)
                titleText.text =
                    App.getContext().getString(R.string.autoplay_tip_title)
            }
            messageText.run {
                // A transparent highlight hides the tap background, and LinkMovementMethod lets
                // the spans in the text receive clicks.
                highlightColor = Color.TRANSPARENT
                movementMethod = LinkMovementMethod.getInstance()
                val content = App.getContext().getString(
                    R.string.privacy_alert_message
                )
                var start: Int
                var end: Int
                SpannableString(content).apply {
                    // The offsets must match the privacy link's position in privacy_alert_message:
                    // characters 5 to 10, end exclusive. setSpan throws if the string is shorter
                    // than the end offset.
                    start = 5
                    end = 11
                    setSpan(
                        PrivacyLinkSpan(fragment, fragment.tintColor), start, end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    // The terms link covers characters 12 to 17. INCLUSIVE_EXCLUSIVE means text
                    // inserted at a span's start joins the span, while text inserted at its end
                    // does not.
                    start = 12
                    end = 18
                    setSpan(
                        TermsLinkSpan(fragment, fragment.tintColor), start, end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }.run(this::setText)
            }
            firstButton.setOnClickListener(DispatchingClickListener(fragment, 18))
            secondButton.setOnClickListener(ClickHandler(fragment, 29))

        }
    }
}
