/*
 * On click, passes mode -1 and the buttons to the fragment's selectButtonByMode, then applies
 * night mode -1 with the stored index; the clicked view is ignored.
 */
package seldanix

import android.view.View
import app.lanravel.fumos.ui.setting.dialog.SettingThemeDialogFragment
import li.etc.skywidget.button.SkyStateButton

class ThemeResetClickListener(
    private val fragment: SettingThemeDialogFragment,
    private val views: Array<SkyStateButton>,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.selectButtonByMode(-1, views)
        fragment.applyNightMode(index, -1)
    }
}
