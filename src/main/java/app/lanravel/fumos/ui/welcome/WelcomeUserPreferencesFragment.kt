/*
 * Shows the user-preferences step of the welcome guide and moves it forward through a
 * StepViewModel shared at activity scope. The button and the system back press both call
 * emitNextStep, which raises stepState by one. The fragment collects stepState with
 * StepSwitchCollector. selectGender and selectBirthYear launch their tasks on AppScope and then
 * advance the step the same way.
 */
package app.lanravel.fumos.ui.welcome

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.base.BaseActivity
import databinding.FragmentWelcomeUserPreferencesContainerBinding
import app.lifecycle.flow.collectInFragment
import app.action.LayoutFragment
import kotlinx.coroutines.flow.MutableStateFlow
import app.coroutine2.AppScope
import app.install.FetchUserByNameTask
import app.install.FetchUserTask
import kotlinx.coroutines.launch
import li.etc.skycommons.os.applySystemBarsWithDefaults
import li.etc.skycommons.os.isNightMode
import li.etc.skycommons.os.viewBinding
import li.etc.skycommons.view.doOnApplyWindowInsets
import utils.FragmentLauncher
import utils.setGradientBackground
import app.title.StepSwitchCollector
import app.title.WindowInsetsPaddingListener

/**
 * 用户配置新手引导 - 用户偏好
 */
class WelcomeUserPreferencesFragment : LayoutFragment(R.layout.fragment_welcome_user_preferences_container) {
    companion object Launcher {
        fun start(context: Context) {
            val clazz = WelcomeUserPreferencesFragment::class.java.name

            FragmentLauncher.startFragment(
                context,
                clazz,
                BaseActivity.newFadeArgs(),
                null
            )
        }
    }

    val binding by viewBinding(FragmentWelcomeUserPreferencesContainerBinding::bind)

    /**
     * Scoped to the host activity, so every fragment of the guide in that activity reads and
     * advances the same stepState.
     */
    val viewModel: StepViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().window.apply {
            applySystemBarsWithDefaults(
                isLightAppearance = !resources.isNightMode
            )
        }

        binding.root.apply {
            // 适配系统栏 insets
            doOnApplyWindowInsets(WindowInsetsPaddingListener(this@WelcomeUserPreferencesFragment))

            setGradientBackground()
        }

        binding.button.setOnClickListener {
            viewModel.emitNextStep()
        }

        viewModel.stepState.collectInFragment(this, Lifecycle.State.CREATED, StepSwitchCollector(this))

        // Back does not leave the screen: the callback consumes the press and moves one step
        // forward instead.
        requireActivity().onBackPressedDispatcher.addCallback {
            viewModel.emitNextStep()
        }
    }

    /**
     * [WelcomeUserPreferencesFragment] 的 [ViewModel]，用于管理当前步骤的进度值。
     * @property stepState 当前步骤的状态，用于跟踪用户设置进度。
     */
    class StepViewModel : ViewModel() {
        /**
         * Starts at 0 and only grows by one per emitNextStep, and nothing here resets it.
         */
        val stepState = MutableStateFlow(0)

        /**
         * 发出下一步的状态值，用于更新步骤进度。
         */
        fun emitNextStep() {
            // Emitting on a MutableStateFlow never suspends, so the coroutine finishes
            // immediately; starting from 0, two taps give 1 and then 2.
            viewModelScope.launch {
                stepState.emit(stepState.value + 1)
            }
        }

        /**
         * Saves the reading orientation picked on the first page (0 male, 1 female, 2 both, saved
         * as none) and moves on. The save runs on the app-wide scope, so leaving does not cancel it.
         */
        fun selectGender(index: Int) {
            // Any index other than 0 or 1, including a negative one, falls through to the empty
            // string.
            val orientation = when (index) {
                0 -> "male"
                1 -> "female"
                else -> ""
            }
            // The step advances right away, without waiting for the task or checking its outcome.
            AppScope.launch { FetchUserByNameTask(orientation).run() }
            emitNextStep()
        }

        /** Saves the birth year typed on the second page and moves on (which ends the guide). */
        fun selectBirthYear(year: Int) {
            // As in selectGender, emitNextStep runs straight after the launch, so a failing task
            // does not hold the guide back.
            AppScope.launch { FetchUserTask(year).run() }
            emitNextStep()
        }

    }
}
