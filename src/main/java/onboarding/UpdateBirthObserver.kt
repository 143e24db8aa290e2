/*
 * Flow collector for the birth-year dialog's result; the year is stored on the activity before the
 * preferences block shows it.
 */
package onboarding

import app.lanravel.fumos.ui.welcome.WelcomeActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes the year picked in the birth-year dialog: the page keeps it and shows it.
 */
class UpdateBirthObserver(private val activity: WelcomeActivity) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.birthYear = value
        activity.preferencesComponent.setBirthYear(value)
    }
}
