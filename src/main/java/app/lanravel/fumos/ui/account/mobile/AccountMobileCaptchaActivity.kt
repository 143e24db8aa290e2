/*
 * Builds the CaptchaRepository from the launching intent, wires the four event streams of the
 * activity-wide AuthEvents to collectors that each get this activity, and on a fresh start puts
 * the first step's fragment into the container. Fragments and dialogs shown later share the same
 * AuthEvents, so their events reach these collectors.
 */
package app.lanravel.fumos.ui.account.mobile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.auth.AuthEvents
import app.lanravel.fumos.R
import app.lanravel.fumos.databinding.ActivityAccountMobileCaptchaBinding
import app.lanravel.fumos.ui.account.mobile.login.AccountMobileLoginInputFragment
import app.lanravel.fumos.ui.base.BaseActivity
import app.lifecycle.flow.collectWhenStartedOwner
import captcha.CaptchaRepository
import captcha.LaunchSsoLoginCollector
import captcha.ShowLoginCaptchaCollector
import captcha.ShowOtherFragmentCollector
import captcha.SubmitCaptchaCollector
import li.etc.skycommons.os.setupSystemBars
import login.PhoneLoginFragment

/**
 * Hosts the SMS steps: the number input, the image captcha and the SMS code. Type 0 ("bundle_type")
 * signs in through SsoLoginActivity, type 1 binds the number to the signed-in user.
 */
class AccountMobileCaptchaActivity : BaseActivity(R.layout.activity_account_mobile_captcha) {

    val binding by lazy(LazyThreadSafetyMode.NONE) {
        // The binding is built lazily from the first child of the content view, which the
        // constructor's layout put there; reading it before super.onCreate throws. NONE skips
        // locking, so it must be read on the main thread only.
        val childAt = findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
            ?: throw IllegalArgumentException("viewBindingRes \u9700\u8981\u7528 Activity(@LayoutRes int contentLayoutId) \u6784\u9020\u65b9\u6cd5\u521d\u59cb\u5316")
        ActivityAccountMobileCaptchaBinding.bind(childAt)
    }

    /**
     * Scoped to this activity, so the fragments and ImageCaptchaRequestDialog get this same
     * instance through activityViewModels.
     */
    private val authEvents: AuthEvents by viewModels()

    /**
     * Assigned in onCreate from the launching intent.
     */
    lateinit var repository: CaptchaRepository

    // The sign-in screen's RESULT_OK closes this one with the same result.
    val exitLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Any other result, such as a cancelled sign-in, leaves this screen open at its current
        // step.
        if (it.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setupSystemBars()

        // Created before the collectors and the first fragment, which may read it; the image
        // captcha dialog reads and writes its requestCaptchaBitmap through this field.
        repository = CaptchaRepository(intent)

        // The four collectors are registered on every creation, because they do not survive
        // recreation while the AuthEvents ViewModel does.
        authEvents.showLoginCaptchaFragment.collectWhenStartedOwner(this, ShowLoginCaptchaCollector(this))
        authEvents.showBindCaptchaFragment.collectWhenStartedOwner(this, ShowOtherFragmentCollector(this))
        authEvents.loginVerifySuccessEvent.collectWhenStartedOwner(this, LaunchSsoLoginCollector(this))
        authEvents.bindVerifySuccessEvent.collectWhenStartedOwner(this, SubmitCaptchaCollector(this))

        // A restored fragment is already in the container after recreation.
        if (supportFragmentManager.findFragmentById(binding.container.id) == null) {
            // Type 1 starts with PhoneLoginFragment; 0 and any other value start with
            // AccountMobileLoginInputFragment.
            val fragment = when (repository.type) {
                1 -> PhoneLoginFragment()
                else -> AccountMobileLoginInputFragment()
            }
            supportFragmentManager.beginTransaction()
                .add(binding.container.id, fragment)
                .commit()
        }
    }

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, AccountMobileCaptchaActivity::class.java).apply {
                putExtra("BaseActivity.INTENT_ANIMATION_TYPE", 1)
                // With CLEAR_TOP and SINGLE_TOP, an instance already in the task is brought
                // forward and the screens above it are cleared, instead of a second instance being
                // stacked.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                // Type 0 makes this intent start the sign-in path rather than the number binding.
                putExtra("bundle_type", 0)
            }
        }
    }
}
