/*
 * Shows the preferences dialog over an otherwise empty activity and finishes the activity when
 * that dialog is destroyed, so the screen lives exactly as long as the dialog.
 */
package app.lanravel.fumos.ui.home

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.lanravel.fumos.ui.base.BaseActivity
import app.lanravel.fumos.ui.setting.dialog.SettingPreferencesDialogFragment
import li.etc.skycommons.os.DialogUtil

/**
 * Opened from the home tab bar: the reading preferences (orientation and birth year) together,
 * which the home tabs follow. The screen closes with the preferences dialog.
 */
class CompositeSettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the dialog is shown, so its destruction is always seen; false limits
        // the callback to this manager's own fragments, not their children.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                // On rotation the dialog is destroyed and then restored; the
                // isChangingConfigurations check keeps that from closing the screen.
                if (f is SettingPreferencesDialogFragment && !isChangingConfigurations) {
                    finish()
                }
            }
        }, false)
        // A recreated screen gets the dialog back from the fragment manager.
        if (savedInstanceState == null) {
            DialogUtil.showDialog(
                SettingPreferencesDialogFragment(),
                SettingPreferencesDialogFragment::class.java,
                supportFragmentManager,
                false
            )
        }
    }
}
