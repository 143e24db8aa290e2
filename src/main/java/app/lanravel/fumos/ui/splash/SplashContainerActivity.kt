/*
 * Hosts the splash screen, showing a privacy-consent fragment until a stored consent version
 * reaches 101 and then signalling that the splash may go on. SplashViewModel holds a shared flow
 * of enter-splash signals and a flag for whether permissions were requested. While the activity is
 * at least CREATED, PrivacyFlowCollector collects that flow. onCreate sets the content view,
 * swallows back presses, styles the system bars and background, and then either shows
 * SplashPrivacyFragment or emits false.
 */
package app.lanravel.fumos.ui.splash

import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.lanravel.fumos.R
import base.BaseActivity2
import app.lifecycle.flow.collectInOwner
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import li.etc.skycommons.os.FragmentHelper
import li.etc.skycommons.os.applySystemBarsWithDefaults
import li.etc.skycommons.os.isNightMode
import app.splash.legal.PrivacyFlowCollector
import app.net.KeyValueStore
import utils.setGradientBackground
import app.ui.binding.FragmentHostBinding

/**
 * 此 activity 做隐私协议确认
 */
class SplashContainerActivity : BaseActivity2(R.layout.activity_container) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    class SplashViewModel : ViewModel() {
        /**
         * There is no replay, so a value emitted while nothing is collecting is lost.
         */
        private val enterSplashFlow = MutableSharedFlow<Boolean>()
        val enterSplash: SharedFlow<Boolean>
            get() = enterSplashFlow

        /** Whether the storage permissions were asked for in this run. */
        var permissionsRequested = false
            private set

        fun setPermissionsRequested(requested: Boolean) {
            permissionsRequested = requested
        }

        fun emitEnterSplash(enter: Boolean) {
            // emit can suspend, so it runs in viewModelScope rather than on the caller.
            viewModelScope.launch {
                enterSplashFlow.emit(enter)
            }
        }
    }

    private val splashViewModel: SplashViewModel by viewModels()

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.no_alpha, R.anim.fade_out)
    }

    private val bindingHolder: FragmentHostBinding by lazy(LazyThreadSafetyMode.NONE) {
        // This needs the layout from the constructor to be inside android.R.id.content by the
        // first read. Otherwise the first child (index DEFAULT_VALUE, 0) is null and the exception
        // is thrown.
        val viewGroup = findViewById<ViewGroup>(android.R.id.content)
        FragmentHostBinding.bind(
            viewGroup!!.getChildAt(DEFAULT_VALUE)
                ?: throw IllegalArgumentException("viewBindingRes 需要用 Activity(@LayoutRes int contentLayoutId) 构造方法初始化")
        )
    }

    val binding: FragmentHostBinding get() = bindingHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        //启动页屏蔽返回键
        onBackPressedDispatcher.addCallback(this) {
        }
        window.applySystemBarsWithDefaults(
            isLightAppearance = !this.resources.isNightMode
        )
        binding.root.setGradientBackground()
        // The collector is registered before the consent check, so the emit further down has a
        // subscriber.
        splashViewModel.enterSplash.collectInOwner(this@SplashContainerActivity, Lifecycle.State.CREATED, PrivacyFlowCollector(this))
        // A missing value reads as 0, so on a first run the privacy fragment is shown. A stored
        // version of 101 or higher skips the fragment.
        if (KeyValueStore.getInt2("privacy_confirm_version", 0) < 101) {
            FragmentHelper.create(supportFragmentManager).show(FragmentHelper.withFragmentClass(binding.fragmentContainer.id, classLoader, SplashPrivacyFragment::class.java))
        } else {
            //隐私协议已确认
            lifecycleScope.launchWhenCreated {
                // Emitting false signals that consent was already given.
                splashViewModel.emitEnterSplash(false)
            }
        }
    }
}
