/*
 * Applies a reader color style and a day/night choice. It updates the shared style, pushes the
 * derived theme to the view model, then sets an explicit night mode from checked.
 */
package app.lanravel.fumos.ui.collectionreader.reader

import app.lanravel.fumos.R
import androidx.appcompat.app.AppCompatDelegate
import app.lanravel.fumos.App
import app.lanravel.fumos.ui.collectionreader.tools.CollectionReaderResource
import utils.ToastUtils

class ColorStyleChangeAction(private val value: StoryReaderFragment) :
    (CollectionReaderResource.Style, Boolean) -> Unit {
    override fun invoke(style: CollectionReaderResource.Style, checked: Boolean) {
        val fragment = value
        val collectionReaderViewModel = fragment.collectionViewModel
        CollectionReaderResource.updateColorStyle(style)
        // colorTheme is read after updateColorStyle, so it reflects the new style.
        collectionReaderViewModel.updateColorTheme(CollectionReaderResource.colorTheme)
        // The toast shows only when the app follows the system, because the call below replaces
        // follow-system with an explicit mode.
        if (App.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
            val daynightText = App.getContext().getString(if (checked) R.string.setting_theme_night_mode_yes else R.string.setting_theme_night_mode_no)
            ToastUtils.showToast("开启${daynightText}，已关闭系统跟随")
        }
        App.setDefaultNightMode(
            if (checked) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
    }
}
