/*
 * Hosts one of two fragments in a single container, picked by whether the user session reports
 * QuareRex mode. onCreate sets a back handler that needs two presses within two seconds to finish,
 * styles the system bars for night mode, and shows the matching fragment. onNewIntent either
 * finishes on an exit extra or shows the fragment again; in the home case it also asks the view
 * model to emit an app link. showFragment removes the other mode's fragment by its class-name tag
 * before showing the chosen one.
 */
package app.lanravel.fumos.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.base.BaseActivity
import app.lanravel.fumos.ui.quarerex.page.QuareRexPageFragment
import app.ui.binding.FragmentContainerBinding
import li.etc.skycommons.os.FragmentHelper
import li.etc.skycommons.os.applySystemBarsWithDefaults
import li.etc.skycommons.os.isNightMode
import app.net.UserSession
import utils.ToastUtils
import app.home.HomeViewModel

class HomeContainerActivity : BaseActivity(R.layout.activity_fragment_container) {
    // Binds the layout that the constructor has already set as content view
    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        // The first child of the content frame is the inflated layout; if no layout was set it is
        // null and the lookup throws.
        val childAt = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
            ?: throw IllegalArgumentException("viewBindingRes \u9700\u8981\u7528 Activity(@LayoutRes int contentLayoutId) \u6784\u9020\u65b9\u6cd5\u521d\u59cb\u5316")
        FragmentContainerBinding.bind(childAt)
    }
    private val homeViewModel by viewModels<HomeViewModel>()

    private var lastBackPressTime = 0L
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // lastBackPressTime starts at zero, so the first press always shows the toast. Presses
            // at 10000 ms and 11500 ms are 1500 ms apart, so the second press finishes; a press at
            // 12500 ms would show the toast again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.showToastResId(R.string.common_text_back_to_exit)
                lastBackPressTime = System.currentTimeMillis()
            } else {
                this@HomeContainerActivity.finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, backCallback)

        window.applySystemBarsWithDefaults(isLightAppearance = !resources.isNightMode)
        showFragment(
            UserSession.Companion.instance.isQuareRex(),
        )
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent or a missing extra does not compare equal to true, so the fragment is
        // shown again.
        if (intent?.getBooleanExtra("bundle_exit_all", false) == true) {
            finish(); return
        } // 处理退出指令

        showFragment(UserSession.Companion.instance.isQuareRex())
        // Only the home fragment path asks the view model to emit the app link.
        if (!UserSession.Companion.instance.isQuareRex()) {
            homeViewModel.emitAppLink()
        }
    }

    fun showFragment(isQuareRex: Boolean) {
        val fragmentHelper = FragmentHelper.create(supportFragmentManager)
        viewBinding.container.id.also { resId ->
            if (fragmentHelper.isFragmentAbsent(resId)) return@also
            try { // 移除撤场元素
                // The tag looked up is the class name of the type not being shown, so a leftover
                // fragment from the other mode is removed; failures are only printed.
                val destroy = if (isQuareRex) HomeFragment::class.java else QuareRexPageFragment::class.java
                val manager = supportFragmentManager
                manager.findFragmentByTag(destroy.name)?.run {
                    manager.beginTransaction().remove(this).commit()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        FragmentHelper.Factory
            .withFragmentClass(
                viewBinding.container.id,
                classLoader,
                if (isQuareRex) QuareRexPageFragment::class.java else HomeFragment::class.java
            )
            .run(fragmentHelper::show)
    }

    companion object {
        fun startActivity(context: Context, bundle: Bundle?) {
            // The bundle is stored in a shared holder on HomeFragment rather than put in the
            // intent.
            HomeFragment.onceBundle.bundle = bundle
            context.startActivity(
                Intent(context, HomeContainerActivity::class.java)
                    .putExtra("BaseActivity.INTENT_ANIMATION_TYPE", 6)
                    .apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }
            )
        }
    }
}
