/*
 * Shows a two-button bottom sheet for the story reader's read mode and preselects the button that
 * matches the stored value. The mode is read from KeyValueStore under "story_reader_read_mode"
 * with a default of 1. Mode 1 selects the first button and mode 2 selects the second. Clicks on
 * each button go to dispatchers built from the fragment and an integer code.
 */
package app.lanravel.fumos.ui.setting.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.action.SimpleBottomSheetFragment
import app.captcha.flow.ClickDispatcher
import app.click.ViewClickDispatcher
import app.net.KeyValueStore
import app.settings.SettingsViewModel
import app.ui.binding.TwoButtonBarBinding
import li.etc.skywidget.button.SkyStateButton

class SettingReadModeDialogFragment : SimpleBottomSheetFragment() {
    /**
     * Set in onCreateView before onViewCreated reads it.
     */
    private lateinit var binding: TwoButtonBarBinding

    val orientationViewModel = activityViewModels<SettingsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val savedMode = KeyValueStore.getInt2("story_reader_read_mode", 1)
        val allButtons = arrayOf<SkyStateButton>(binding.firstButton, binding.secondButton)
        // Any stored value other than 1 or 2 leaves both buttons unselected.
        when (savedMode) {
            1 -> updateSelection(
                0, allButtons
            )

            2 -> updateSelection(
                1, allButtons
            )
        }
        binding.firstButton.setOnClickListener(ClickDispatcher(this, 21))

        binding.secondButton.setOnClickListener(ViewClickDispatcher(this, 24))
    }

    // Marks only the view at the given index as selected.
    fun updateSelection(selectedIndex: Int, views: Array<out View>) {
        // For example, selectedIndex 1 with two buttons leaves the first unselected and selects
        // the second. An index outside the array deselects every view.
        views.forEachIndexed { index, view ->
            view.isSelected = selectedIndex == index
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = TwoButtonBarBinding.inflate(inflater, container)
        return binding.root
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
