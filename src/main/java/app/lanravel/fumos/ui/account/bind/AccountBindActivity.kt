/*
 * Shows a screen offering login, registration or closing, and hands the login and register choices
 * to an AccountHelper whose BindCallback holds this activity. In onCreate the system bars, inset
 * handling and gradient background are set up, and the helper is started before any button
 * listener exists. The result launcher ignores the returned data and always reports RESULT_OK
 * before finishing.
 */
package app.lanravel.fumos.ui.account.bind

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.base.BaseActivity
import li.etc.skycommons.os.ResourcesUtil
import li.etc.skycommons.os.setupSystemBars
import li.etc.skycommons.view.doOnWindowInsets
import utils.setGradientBackground
import r3.WindowInsetsCallback
import t3.AccountHelper
import app.lanravel.fumos.databinding.AccountBindBinding

class AccountBindActivity : BaseActivity(R.layout.account_bind) {

  // The content view comes from the layout id passed to the constructor, so bind its root view
  private val binding by lazy(LazyThreadSafetyMode.NONE) {
    // This throws if the content frame has no child yet, so the binding must not be touched before
    // super.onCreate has inflated the layout given to the constructor.
    val childAt = findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
        ?: throw IllegalArgumentException("viewBindingRes \u9700\u8981\u7528 Activity(@LayoutRes int contentLayoutId) \u6784\u9020\u65b9\u6cd5\u521d\u59cb\u5316")
    AccountBindBinding.bind(childAt)
  }
  /**
   * The helper is built on its first use in onCreate, so its callback gets a fully created
   * activity.
   */
  private val helper by lazy(LazyThreadSafetyMode.NONE) { AccountHelper(this, callback = BindCallback(this)) }
  /**
   * This is registered at construction, as the result API requires before STARTED; any returned
   * result, including a cancel, still sets RESULT_OK.
   */
  private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    setResult(Activity.RESULT_OK)
    finish()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Status bar icons are dark only outside night mode, where the background is light.
    window.setupSystemBars(
        lightStatusBar = !ResourcesUtil.isNightMode(resources),
    )
    binding.root.doOnWindowInsets(WindowInsetsCallback(this))

    helper.start()

    binding.root.setGradientBackground()

    binding.loginButton.setOnClickListener { helper.gotoLogin() }
    binding.closeButton.setOnClickListener { this@AccountBindActivity.finish() }
    binding.registerButton.setOnClickListener { helper.gotoRegister() }
  }

  companion object
}
