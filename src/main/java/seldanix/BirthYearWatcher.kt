/*
 * Trims the birth-year field as the user types, keeping the longest prefix that can still become a
 * year between fragment.minBirthYear and fragment.maxBirthYear, and stores that prefix in
 * fragment.birthYear. Text that is not a number is cleared.
 */
package seldanix

import android.text.Editable
import android.text.TextWatcher

import app.lanravel.fumos.ui.setting.dialog.SettingPreferencesDialogFragment

import kotlin.math.pow

class BirthYearWatcher(
    val fragment: SettingPreferencesDialogFragment
) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun afterTextChanged(editable: Editable?) {
        val text = editable?.trim()?.toString() ?: ""
        if (text.isEmpty()) return

        val year = text.toIntOrNull()
        if (year == null) {
            fragment.binding.passwordField.apply {
                // Detaching before setText stops this watcher from being called again by its own
                // edit.
                removeTextChangedListener(this@BirthYearWatcher)
                setText(null)
                addTextChangedListener(this@BirthYearWatcher)
            }
            return
        }

        // Walk the typed digits and keep the longest prefix that still fits the allowed year range
        var validPrefix: String? = null
        var outOfRange = false
        // With a range of 1920..2010, typing 19 checks 1 against 1..2 and then 19 against 19..20,
        // and keeps 19. Typing 3 fails against 1..2 at once, so validPrefix stays null and the
        // field is emptied.
        for ((i, _) in text.withIndex()) {
            val candidate = leadingDigits(year, i)
            val minPrefix = leadingDigits(fragment.minBirthYear, i)
            val maxPrefix = leadingDigits(fragment.maxBirthYear, i)

            if (candidate < minPrefix || candidate > maxPrefix) {
                outOfRange = true
                break
            }
            validPrefix = candidate.toString()
            // A partly typed year such as 19 is stored too. SaveSettingsJob's range check rejects
            // it later.
            fragment.birthYear = validPrefix.toIntOrNull()
        }

        if (outOfRange) {
            fragment.binding.passwordField.apply {
                removeTextChangedListener(this@BirthYearWatcher)
                setText(validPrefix)
                this.setSelection(validPrefix?.length ?: 0)
                addTextChangedListener(this@BirthYearWatcher)
            }
        }
    }

    // First (inputLength + 1) digits of the given year
    fun leadingDigits(year: Int, inputLength: Int): Int {
        val yearLength = year.toString().length
        val digitsToRemove = (yearLength - (inputLength + 1)).coerceAtLeast(0)
        return (year / 10.0.pow(digitsToRemove)).toInt()
    }
}
