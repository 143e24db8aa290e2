/*
 * Shows a welcome screen where the user sets a reading orientation and a birth year before
 * continuing. onCreate styles the window, binds the preferences component to the layout, wires the
 * two buttons, and sets the next button's enabled state from the stored orientation. It then seeds
 * the component with the saved values, collects birth-update events from the view model while
 * started, and loads preferences in a coroutine. The orientation and birth year start from
 * UserSession and live in mutable fields shared with those helpers.
 */
package app.lanravel.fumos.ui.welcome

import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import action.IndexedClickListener
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.base.BaseActivity
import app.lanravel.fumos.ui.setting.component.SettingPreferencesComponent
import databinding.ActivityWelcomeBinding
import kotlinx.coroutines.launch
import li.etc.skycommons.os.UiModeHelper
import li.etc.skycommons.os.WindowHelper
import li.etc.skycommons.view.ViewInsetsHelper
import listener.ClickListener
import app.lifecycle.flow.collectWhenStartedOwner
import onboarding.InsetsListener
import onboarding.LoadPreferences
import onboarding.UpdateBirthObserver
import app.net.UserSession
import utils.setGradientBackground
import androidx.lifecycle.lifecycleScope
import app.settings.SettingsViewModel

class WelcomeActivity : BaseActivity {

    /**
     * The layout passed here becomes the content view's first child, which the lazy binding below
     * reads.
     */
    constructor() : super(R.layout.activity_welcome)

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置窗口状态栏样式
        WindowHelper.transparent(
            window,
            isLightAppearance = !UiModeHelper.isNightMode(resources)
        )

        // 处理窗口边距
        ViewInsetsHelper.applyWindowInsets(binding.root, InsetsListener(this))

        // The insets listener is applied before the background and the bindings.
        binding.root.setGradientBackground()

        // ==================== 设置数据绑定 ====================
        preferencesComponent.bindView(binding.preferencesLayout, this)

        // ==================== 视图点击事件 ====================
        binding.startButton.setOnClickListener(ClickListener(this, 1))
        binding.nextButton.setOnClickListener(IndexedClickListener(this, 26))

        // 初始化按钮可用状态
        updateNextButton(readingOrientation)

        // ==================== 设置默认选择 ====================
        preferencesComponent.setGender(readingOrientation, false)

        // ==================== 设置初始生日 ====================
        preferencesComponent.setBirthYear(birthYear)

        // ==================== 观察生日变化 ====================
        viewModel.updateBirthEvent.collectWhenStartedOwner(this, UpdateBirthObserver(this))

        // ==================== 加载用户偏好 ====================
        lifecycleScope.launch { LoadPreferences(this@WelcomeActivity).load() }
    }

    // ==================== 组件绑定 ====================

    // 从内容视图的第一个子视图绑定布局
    val binding: ActivityWelcomeBinding by lazy(LazyThreadSafetyMode.NONE) {
        // If the content view has no child yet, getChildAt returns null and this throws. Touching
        // binding before the layout is set fails here.
        val childAt = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
            ?: throw IllegalArgumentException("viewBindingRes \u9700\u8981\u7528 Activity(@LayoutRes int contentLayoutId) \u6784\u9020\u65b9\u6cd5\u521d\u59cb\u5316")
        ActivityWelcomeBinding.bind(childAt)
    }

    // 设置页 ViewModel
    val viewModel: SettingsViewModel by viewModels()

    // 用户偏好设置状态，读取已保存的值
    var readingOrientation: String? = UserSession.instance.readingOrientation

    var birthYear: Int? = UserSession.instance.birthYear

    // 设置界面布局组合布局绑定
    internal val preferencesComponent: SettingPreferencesComponent by lazy(
        mode = LazyThreadSafetyMode.NONE
    ) {
        // The callback holds this activity, so the component reports changes back into its fields.
        // NONE mode does no locking, so this must stay on the main thread.
        SettingPreferencesComponent(
            PreferencesCallback(this)
        )
    }

    // ==================== 按钮状态管理 ====================

    fun updateNextButton(
        readingOrientation: String?
    ) {
        // 根据设置状态控制按钮可用性
        val canStart = when {
            // Null and "" both disable the button, and any non-empty string enables it.
            readingOrientation.isNullOrEmpty() -> false
            else -> true
        }
        binding.nextButton.isEnabled = canStart
    }


}
