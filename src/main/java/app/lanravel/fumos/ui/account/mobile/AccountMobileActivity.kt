/*
 * Hosts a phone-number login or bind flow inside one fragment container. onCreate builds a
 * repository from the launch intent, paints the root background, subscribes four view model flows
 * to observers that each receive this activity, and then adds the first fragment based on the
 * repository type. The repository is assigned before those observers are created, and the fragment
 * choice reads it. createIntent is the entry point, and it always requests type 0.
 */
package app.lanravel.fumos.ui.account.mobile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.shapes.RectShape
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.account.mobile.login.AccountMobileLoginInputFragment
import app.lanravel.fumos.ui.base.BaseActivity
import li.etc.skycommons.os.FragmentNavigator
import li.etc.skycommons.os.ResourcesUtil
import li.etc.skycommons.os.fragmentNavigator
import li.etc.skycommons.os.setupSystemBars
import app.lifecycle.flow.collectWhenStartedOwner
import u3.AccountMobileRepository
import u3.BindVerifySuccessObserver
import u3.GradientShaderFactory
import u3.LoginVerifySuccessObserver
import u3.ShowBindCaptchaObserver
import u3.ShowLoginCaptchaObserver
import v3.AccountMobileBindInputFragment
import y3.AccountMobileViewModel
import app.lanravel.fumos.databinding.AccountMobileBinding

class AccountMobileActivity : BaseActivity(R.layout.account_mobile) {
  // The content view comes from the layout id passed to the constructor, so bind its root view
  private val binding by lazy(LazyThreadSafetyMode.NONE) {
    // This throws when the content frame has no inflated child, so the binding is only valid after
    // super.onCreate.
    val childAt = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        ?: throw IllegalArgumentException("viewBindingRes \u9700\u8981\u7528 Activity(@LayoutRes int contentLayoutId) \u6784\u9020\u65b9\u6cd5\u521d\u59cb\u5316")
    AccountMobileBinding.bind(childAt)
  }
  private val viewModel: AccountMobileViewModel by viewModels()
  /**
   * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
   */
  lateinit var repository: AccountMobileRepository

  /**
   * Only RESULT_OK closes this screen; a cancelled child screen leaves the user here to retry.
   */
  private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    if (it.resultCode == Activity.RESULT_OK) {
      finish()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    window.setupSystemBars()

    // The repository is built from the launch intent, so its type follows whatever extras the
    // caller put there.
    repository = AccountMobileRepository(intent)

    if (ResourcesUtil.isNightMode(resources)) {
      binding.root.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.surface))
    } else {
      // The shader factory is asked for a shader whenever the drawable's bounds change, so the
      // gradient fills whatever size the root ends up.
      val shape = PaintDrawable().apply {
        setShape(RectShape())
        shaderFactory = GradientShaderFactory()
      }
      binding.root.background = shape
    }

    // Each observer gets the activity, and collection is tied to this activity as owner.
    viewModel.showLoginCaptchaFragment.collectWhenStartedOwner(this, ShowLoginCaptchaObserver(this))

    viewModel.showBindCaptchaFragment.collectWhenStartedOwner(this, ShowBindCaptchaObserver(this))

    viewModel.loginVerifySuccessEvent.collectWhenStartedOwner(this, LoginVerifySuccessObserver(this))

    viewModel.bindVerifySuccessEvent.collectWhenStartedOwner(this, BindVerifySuccessObserver(this))

    // On recreation the restored fragment is kept rather than stacking a second one.
    if (supportFragmentManager.fragmentNavigator().isContainerEmpty(R.id.surface_container_fragment)) {
      // For example, type 1 opens the bind input; any value other than 0 or 1 adds nothing and
      // leaves the container empty.
      val fragment = when (repository.type) {
        0 -> AccountMobileLoginInputFragment()
        1 -> AccountMobileBindInputFragment()
        else -> null
      }

      fragment?.let {
        supportFragmentManager.fragmentNavigator()
            .navigate(FragmentNavigator.newBuilder(R.id.surface_container_fragment, it))
      }
    }
  }

  companion object {

    fun createIntent(
        context: Context,
    ): Intent {
      // Type is fixed at 0 here, so intents from this factory always open the login input.
      val type = 0

      return Intent(context, AccountMobileActivity::class.java).apply {
        // setFlags replaces any earlier flags. With CLEAR_TOP plus SINGLE_TOP, an existing
        // instance in the task has the activities above it cleared and then receives the intent,
        // instead of a new copy being created.
        putExtra("BaseActivity.INTENT_ANIMATION_TYPE", 1)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .putExtra("bundle_type", type)
      }
    }
  }
}
