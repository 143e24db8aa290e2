package seldanix

import android.view.View

import utils.AppHelpers

import app.lanravel.fumos.ui.setting.dialog.SettingPreferencesDialogFragment

import androidx.core.view.WindowInsetsCompat

class WindowInsetsPaddingListener(
    val fragment: SettingPreferencesDialogFragment
) : (View, WindowInsetsCompat) -> Unit {
    override fun invoke(
        v: View,
        insets: WindowInsetsCompat
    ) {

        val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val navigationBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom

        fragment.binding.viewGroup.apply {
            // Bottom padding is imeHeight when positive, otherwise navigationBarHeight, plus
            // AppHelpers.dpToPxInt(30) either way. Left, top and right padding stay as they are.
            setPadding(paddingLeft, paddingTop, paddingRight, if (imeHeight > 0) {
                imeHeight + AppHelpers.dpToPxInt(30)
            } else {
                navigationBarHeight + AppHelpers.dpToPxInt(30)
            })
        }
    }
}
