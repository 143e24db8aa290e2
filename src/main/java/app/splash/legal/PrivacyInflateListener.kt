/*
 * Fills the inflated two-button privacy panel. It applies a privacy link and a terms link at fixed
 * character offsets in special_color_top_5 and passes the button clicks to dispatchers that carry
 * the fragment and codes 22 and 25.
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
import app.ui.binding.DualButtonBinding
import app.click.ViewClickDispatcher
import app.captcha.flow.ClickDispatcher as FlowClickDispatcher

internal class PrivacyInflateListener(
    private val fragment: SplashPrivacyFragment
) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub?, inflated: View?) {
        // Both parameters are nullable here, and a null inflated view throws NullPointerException
        // at the !!.
        DualButtonBinding.bind(inflated!!).apply {
            textView.run {
                highlightColor = Color.TRANSPARENT
                movementMethod = LinkMovementMethod.getInstance()
                val content = App.getContext().getString(
                    R.string.special_color_top_5
                )
                var start: Int
                var end: Int
                SpannableString(content).apply {
                    // The privacy link covers characters 19 to 22 of the string (end exclusive).
                    // The offsets must follow the resource text, and a shorter string makes
                    // setSpan throw.
                    start = 19
                    end = 23
                    setSpan(
                        PrivacySecondLinkSpan(
                            fragment,
                            fragment.tintColor
                        ), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    // The terms link covers characters 24 to 27, leaving character 23 between the
                    // two links unlinked.
                    start = 24
                    end = 28
                    setSpan(
                        LegalTermsSpan(
                            fragment,
                            fragment.tintColor
                        ), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }.run(this::setText)
            }
            firstButton.setOnClickListener(FlowClickDispatcher(fragment, 22))
            secondButton.setOnClickListener(ViewClickDispatcher(fragment, 25))

        }
    }
}
