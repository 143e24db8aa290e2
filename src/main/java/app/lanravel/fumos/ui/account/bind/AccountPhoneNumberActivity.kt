/*
 * Asks the signed-in user to bind a phone number. onCreate sets up the system bars, window insets
 * and three click listeners, then wires the view model's auth helper. A carrier token starts
 * phoneBindCoroutine in lifecycleScope, and a failure shows a toast. Results from screens started
 * through resultLauncher go to DispatchingCallback.
 */
package app.lanravel.fumos.ui.account.bind

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.account.bind.ClickHandler
import app.account.bind.DispatchingCallback
import app.account.bind.DispatchingClickListener
import app.account.bind.ViewClickDispatcher
import app.account.bind.WindowInsetsListener
import app.account.bind.phoneBindCoroutine
import app.lanravel.fumos.R
import app.lanravel.fumos.databinding.ActivityAccountPhoneNumberBinding
import app.login.onekey.OneKeyLoginViewModel
import base.BaseActivity2
import kotlinx.coroutines.launch
import li.etc.skycommons.os.ResourcesUtil
import li.etc.skycommons.os.setupSystemBars
import li.etc.skycommons.view.doOnWindowInsets
import utils.ToastUtils

/**
 * The signed-in user must bind a phone number: one-key binding with the carrier token, or by SMS
 * through AccountMobileCaptchaActivity (type 1). A bound number ends the screen with RESULT_OK.
 */
class AccountPhoneNumberActivity : BaseActivity2(R.layout.activity_account_phone_number) {

    /**
     * Built on first use from the content frame's first child, which is the view inflated from the
     * layout passed to the superclass constructor. Reading it before that content exists finds no
     * child and throws.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        val childAt = findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
            ?: throw IllegalArgumentException("viewBindingRes \u9700\u8981\u7528 Activity(@LayoutRes int contentLayoutId) \u6784\u9020\u65b9\u6cd5\u521d\u59cb\u5316")
        ActivityAccountPhoneNumberBinding.bind(childAt)
    }

    /**
     * viewModels keeps the same instance across configuration changes, so onCreate reassigns its
     * callbacks each time.
     */
    val viewModel: OneKeyLoginViewModel by viewModels()

    /**
     * Registered as a property initialiser, before onCreate, because the Activity Result API
     * requires registration before the activity is STARTED.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        DispatchingCallback(this, 0).onActivityResult(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setupSystemBars(lightStatusBar = !ResourcesUtil.isNightMode(resources))
        binding.root.doOnWindowInsets(WindowInsetsListener(this))

        binding.closeView.setOnClickListener(ViewClickDispatcher(this, 0))
        binding.oneKeyButton.setOnClickListener(DispatchingClickListener(this, 0))
        binding.smsButton.setOnClickListener(ClickHandler(this, 0))

        // The coroutine belongs to the activity's lifecycle scope, so a bind still in flight is
        // cancelled when the screen is destroyed.
        viewModel.authHelper.onToken = { token ->
            lifecycleScope.launch { phoneBindCoroutine(token, this@AccountPhoneNumberActivity) }
        }
        viewModel.authHelper.onFailed = {
            ToastUtils.showToastResId(R.string.bind_phone_verification_error_message)
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, AccountPhoneNumberActivity::class.java).apply {
                putExtra("BaseActivity.INTENT_ANIMATION_TYPE", 1)
            }
        }
    }
}
