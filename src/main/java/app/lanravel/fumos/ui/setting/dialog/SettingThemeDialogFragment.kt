/*
 * Shows a bottom sheet with three buttons for choosing light, dark or follow-system night mode.
 * onCreateView inflates the three-button bar into binding, and onViewCreated reads it, so binding
 * must be set before onViewCreated runs. onViewCreated marks the button for the current mode as
 * selected and gives each button a listener built from this fragment, the button array and the
 * starting mode. selectButtonByMode turns a mode into a button index, and setSelectedIndex
 * highlights that one button. applyNightMode applies a changed mode, emits a theme-changed event
 * on the activity-scoped view model and closes the sheet.
 */
package app.lanravel.fumos.ui.setting.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.lanravel.fumos.App
import nightmode.NightMode
import app.action.SimpleBottomSheetFragment
import kotlinx.coroutines.launch
import seldanix.ThemeOneClickListener
import seldanix.ThemeResetClickListener
import seldanix.ThemeTwoClickListener
import app.settings.SettingsViewModel
import app.ui.binding.ThreeButtonBarBinding

class SettingThemeDialogFragment : SimpleBottomSheetFragment() {

    private val themeViewModel by activityViewModels<SettingsViewModel>()
    private lateinit var binding: ThreeButtonBarBinding

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val oldTheme: Int = NightMode.current
        // The order of this array sets the indices: 0 is light, 1 is dark and 2 is follow-system,
        // and selectButtonByMode depends on this order.
        val tvArray = arrayOf(
            binding.centerButton, binding.rightButton, binding.nightModeFollowSystem
        )
        selectButtonByMode(oldTheme, tvArray)

        //浅色模式

        binding.centerButton.setOnClickListener(
            ThemeOneClickListener(this, tvArray, oldTheme)
        )

        //深色模式

        binding.rightButton.setOnClickListener(
            ThemeTwoClickListener(this, tvArray, oldTheme)
        )

        //跟随系统，仅 Android 10 及以上显示
        binding.nightModeFollowSystem.isVisible = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        // The listener is attached even when the button is hidden below Android 10.
        binding.nightModeFollowSystem.setOnClickListener(
            ThemeResetClickListener(
                this,
                tvArray,
                oldTheme
            )
        )
    }

    fun selectButtonByMode(mode: Int, tvArray: Array<out View>) {
        // For example, -1 gives index 2 and 2 gives index 1, while any other value, such as 0 or
        // 1, falls to index 0.
        when (mode) {

            //跟随系统
            -1 -> {
                setSelectedIndex(2, tvArray)
            }

            //深色模式
            2 -> {
                setSelectedIndex(1, tvArray)
            }

            //其余均为浅色模式
            else -> {
                setSelectedIndex(0, tvArray)
            }
        }
    }

    fun applyNightMode(oldMode: Int, newMode: Int) {
        //当前已经是这个模式了，不需要多此一举
        if (oldMode == newMode) {
            return
        }

        App.setDefaultNightMode(newMode)
        // This uses the activity's scope, which outlives the sheet that dismiss() below removes.
        requireActivity().lifecycleScope.launch {
            themeViewModel.themeChangedEvent.emit(Unit)
        }
        dismiss()
    }

    fun setSelectedIndex(index: Int, tvArray: Array<out View>) {
        var i = 0
        val checkIndex = index
        for (textView in tvArray) {
            // Only the view whose position equals index is selected, so index 1 gives false, true,
            // false. An index outside 0..2 leaves every view unselected.
            textView.isSelected = checkIndex == i++
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // onViewCreated reads this field, so it has to be assigned here first.
        binding = ThreeButtonBarBinding.inflate(inflater, container)
        return binding.root
    }
}
