/*
 * Implements the two SettingPreferencesComponent callbacks against WelcomeActivity's fields and
 * views. Both are properties holding lambdas, created once per callback object.
 */
package app.lanravel.fumos.ui.welcome

import app.lanravel.fumos.ui.setting.component.SettingPreferencesComponent
import app.lanravel.fumos.ui.setting.dialog.SettingBirthDialog
import li.etc.skycommons.os.DialogUtil

/**
 * The welcome page's answers to the preferences block: a tapped orientation becomes the page's
 * choice (and enables the next button); the birth-year row opens the year picker, whose choice
 * comes back through onboarding.UpdateBirthObserver.
 */
internal class PreferencesCallback(private val activity: WelcomeActivity) : SettingPreferencesComponent.Callback {

    /**
     * year may be null and goes to the picker unchanged; the picker is shown through the
     * activity's fragment manager.
     */
    override val showBirthDialogClickListener: (year: Int?) -> Unit = { year ->
        DialogUtil.showDialog(
            SettingBirthDialog.newInstance(year),
            SettingBirthDialog::class.java,
            activity.supportFragmentManager,
            false,
        )
    }

    /**
     * The activity's readingOrientation is set first, then the component and the next button are
     * updated with the same value.
     */
    override val updateGenderClickListener: (gender: String) -> Unit = { gender ->
        activity.readingOrientation = gender
        activity.preferencesComponent.setGender(gender, false)
        activity.updateNextButton(gender)
    }
}
