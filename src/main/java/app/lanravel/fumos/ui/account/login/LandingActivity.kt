/*
 * Offers the login routes and the legal links. onCreate reads the caller's bundle extras and wires
 * the close button, the one-step check, the agreement toggle and four route buttons. It also
 * builds the clickable terms text and sets the one-key auth helper's callbacks. Every login screen
 * started through loginLauncher reports back to CallbackDispatcher, and vibrateAndShake gives
 * feedback when the terms are not agreed.
 */
package app.lanravel.fumos.ui.account.login

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.click.ClickHandler
import app.click.LandingInsetsPadder
import app.click.LoginTokenButtonListener
import app.click.MobileCaptchaButtonListener
import app.click.MobileCaptchaTextListener
import app.click.PrivacyPolicySpan
import app.click.SsoLoginButtonListener
import app.click.TermsOfServiceSpan
import app.click.ViewClickDispatcher
import app.lanravel.fumos.R
import app.lanravel.fumos.databinding.ActivityLandingBinding
import app.lanravel.fumos.ui.base.BaseActivity
import app.login.onekey.OneKeyLoginViewModel
import callbacks2.CallbackDispatcher
import li.etc.skycommons.os.ResourcesUtil
import li.etc.skycommons.os.setupSystemBars
import li.etc.skycommons.view.doOnClick
import li.etc.skycommons.view.doOnWindowInsets
import utils.ToastUtils

/**
 * The login entry: one-key login, SMS login, WeChat login and the legal links. Each route returns
 * here through [loginLauncher]; a successful login hands the pending bundle back to the caller.
 */
class LandingActivity : BaseActivity(R.layout.activity_landing) {

    /**
     * Read lazily from the content frame's first child, so it works only once the layout given to
     * the constructor has been set; earlier access throws.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        val childAt = findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
            ?: throw IllegalArgumentException("viewBindingRes \u9700\u8981\u7528 Activity(@LayoutRes int contentLayoutId) \u6784\u9020\u65b9\u6cd5\u521d\u59cb\u5316")
        ActivityLandingBinding.bind(childAt)
    }

    val presenter: OneKeyLoginViewModel by viewModels()

    /**
     * Registered at construction, as the Activity Result API requires. It must exist before the
     * onToken lambda below launches through it.
     */
    val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        CallbackDispatcher(this, 2).onActivityResult(it)
    }

    /**
     * Starts false and seeds the check view's activated state in onCreate.
     */
    var isOneStep = false

    // What the caller asked to open after login, handed back with the result.
    var bundleType: String? = null
    var bundleUrl: String? = null
    var bundleObject: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setupSystemBars(lightStatusBar = !ResourcesUtil.isNightMode(resources))

        // Missing extras leave these fields null. createIntent passes null by default.
        bundleType = intent.getStringExtra("bundle_type")
        bundleUrl = intent.getStringExtra("bundle_url")
        bundleObject = intent.getStringExtra("bundle_object")

        binding.root.doOnWindowInsets(LandingInsetsPadder(this))
        binding.closeView.setOnClickListener(ViewClickDispatcher(this, 0))

        // The activated state stands for checked. The agreement row below flips its own state on
        // every tap.
        binding.oneStepCheckView.isActivated = isOneStep
        binding.oneStepCheckView.setOnClickListener(ClickHandler(this, 0))
        binding.termsAgreement.setOnClickListener { it.isActivated = !it.isActivated }

        binding.oneKeyButton.doOnClick(LoginTokenButtonListener(this))
        binding.mobileLoginButton.doOnClick(MobileCaptchaButtonListener(this))
        binding.mobileLoginText.doOnClick(MobileCaptchaTextListener(this))
        binding.weixinButton.doOnClick(SsoLoginButtonListener(this))

        // The spans use the text view's default link colour, so the links match its styling.
        val linkColor = binding.termsText.linkTextColors.defaultColor
        val terms = getString(R.string.landing_login_privacy)
        binding.termsText.text = SpannableStringBuilder(terms).apply {
            // Each span covers the six characters of the marker it searched for, brackets
            // included. A string without a marker simply gets no span there.
            val termsStart = terms.indexOf("《用户协议》")
            if (termsStart >= 0) {
                setSpan(TermsOfServiceSpan(this@LandingActivity, linkColor), termsStart, termsStart + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            val privacyStart = terms.indexOf("《隐私政策》")
            if (privacyStart >= 0) {
                setSpan(PrivacyPolicySpan(this@LandingActivity, linkColor), privacyStart, privacyStart + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // Without LinkMovementMethod the clickable spans would be drawn but would ignore taps.
        binding.termsText.movementMethod = LinkMovementMethod.getInstance()

        // One-key login: the carrier token signs in through SsoLoginActivity; without one the
        // user is told to pick another way.
        presenter.authHelper.onToken = { token ->
            loginLauncher.launch(Intent(this, SsoLoginActivity::class.java).apply {
                // Login type 3 and the token go to SsoLoginActivity, whose result comes back
                // through loginLauncher.
                putExtra("SsoLoginActivity.INTENT_EXTRAS_LOGIN_TYPE", 3)
                putExtra("bundle_token", token)
                putExtra("BaseActivity.INTENT_ANIMATION_TYPE", 4)
            })
        }
        presenter.authHelper.onFailed = {
            ToastUtils.showToastResId(R.string.login_phone_verification_error_message)
        }
    }

    companion object {

        fun start(context: Context) {
            // Uses createIntent's null defaults and starts the screen without a result callback.
            context.startActivity(createIntent(context))
        }

        /**
         * Both bundle values default to null, and bundle_object is not put here.
         */
        fun createIntent(context: Context, bundleType: String? = null, bundleUrl: String? = null): Intent {
            return Intent(context, LandingActivity::class.java).apply {
                putExtra("BaseActivity.INTENT_ANIMATION_TYPE", 2)
                putExtra("bundle_type", bundleType)
                putExtra("bundle_url", bundleUrl)
            }
        }

        /**
         * The terms are not agreed: a short vibration and a shake of the agreement row.
         */
        fun vibrateAndShake(activity: LandingActivity) {
            // takeIf drops a device without a vibrator; the safe calls below then do nothing.
            val vibrator = (activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).takeIf { it.hasVibrator() }
            // VibrationEffect exists from API 26 on. Older devices use the deprecated millisecond
            // overload; both paths vibrate for 100 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator?.vibrate(VibrationEffect.createOneShot(100, 2))
            } else {
                @Suppress("DEPRECATION")
                vibrator?.vibrate(100)
            }
            (activity.binding.termsAgreement.parent as View).apply {
                // Clearing first means a repeated tap restarts the shake instead of leaving the
                // running one in place.
                clearAnimation()
                // The offsets are small fractions of the row's own width, so the row moves only a
                // few pixels. CycleInterpolator(3.5) swings it back and forth 3.5 times within the
                // 500 ms.
                startAnimation(
                    TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, -0.01F,
                        Animation.RELATIVE_TO_SELF, 0.01F,
                        Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f
                    ).apply {
                        interpolator = CycleInterpolator(3.5F)
                        duration = 500
                    }
                )
            }
        }
    }
}
