/*
 * Saves the reading orientation and birth year chosen in the settings dialog. saveSettings
 * compares them with fragment.readingOrientation and fragment.savedBirthYear. If nothing changed,
 * it dismisses the dialog; if the year is out of range, it shows a toast. Otherwise it shows a
 * loading dialog while a flow sends the changed values through UserApi on Dispatchers.IO and emits
 * status codes to ReadingOrientationCollector.
 */
package seldanix

import app.lanravel.fumos.network.api.user.UserApi
import app.lanravel.fumos.ui.setting.dialog.SettingPreferencesDialogFragment

import dialog.LoadingDialogFragment

import app.error.catchWithCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.single

import app.net.UserSession

import utils.ToastUtils

class SaveSettingsJob(val fragment: SettingPreferencesDialogFragment) {
    suspend fun saveSettings() {
        val selectedId = fragment.selectedLayoutId
        // Only photoCard and imageCard map to an orientation. Any other selected id becomes null.
        val currentReadingOrientation = when {
            selectedId == fragment.binding.photoCard.id -> "male"
            selectedId == fragment.binding.imageCard.id -> "female"
            else -> null
        }

        val currentBirthYear = fragment.birthYear
        when {
            currentReadingOrientation == fragment.readingOrientation && currentBirthYear == fragment.savedBirthYear -> {
                fragment.dismiss()
            }

            // This branch is reached only when something changed. With a range of 1920..2010, a
            // stored partial year such as 19 ends here. A null year skips this check.
            currentBirthYear !in fragment.minBirthYear..fragment.maxBirthYear && currentBirthYear != null
            -> {
                ToastUtils.showToast("请输入有效出生年份")
                return
            }

            else -> {
                LoadingDialogFragment.newInstance(false)
                    .show(fragment.childFragmentManager)

                // The flow emits 1 after an orientation update and then 0, or just 0. For example,
                // with the orientation unchanged and the year cleared to null, 0 is emitted
                // without any request.
                flow {
                    if (currentReadingOrientation != fragment.readingOrientation) {
                        val orientation = currentReadingOrientation

                        // single() waits for the request's one result, so settings are re-read
                        // only after the update lands. An exception thrown here leaves the flow
                        // and reaches the catch stage below.
                        UserApi.updatePersonalReadOrientation(orientation).single()
                        UserApi.getSettings().single()
                        emit(1)
                    }

                    // The year is sent only when it is non-null, in range and different from
                    // savedBirthYear. The user is then re-fetched before 0 is emitted.
                    if (!(currentBirthYear == fragment.savedBirthYear || currentBirthYear == null || currentBirthYear !in fragment.minBirthYear..fragment.maxBirthYear)) {
                        val birthYear = currentBirthYear

                        UserApi.updateBirthYear(birthYear).single()
                        UserApi.getUser(UserSession.getInstance().isLoggedIn().not())
                            .single()

                        emit(0)
                        return@flow
                    }
                    emit(0)
                }
                    .flowOn(Dispatchers.IO)
                    .catchWithCallback { message ->
                        LoadingDialogFragment.dismiss(fragment.childFragmentManager)
                        // On failure, the loading dialog shown above is dismissed before the
                        // message is shown.
                        ToastUtils.showToast(message)
                    }
                    .collect(ReadingOrientationCollector(fragment))
            }
        }
    }
}
