/*
 * Step two of two in the welcome preferences: a birth year typed into a text field goes to the
 * activity-scoped StepViewModel shared with step one. While typing, a watcher clears non-numeric
 * input and trims digits that no year between minYear and maxYear could start with. The done
 * button is enabled only while the text parses to a year in that range, and it sits above the
 * keyboard whenever the keyboard is shown.
 */
package app.lanravel.fumos.ui.welcome

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import li.etc.skycommons.os.FragmentViewBindingDelegate
import utils.AppHelpers
import androidx.core.text.buildSpannedString
import androidx.core.text.scale
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import app.lanravel.fumos.R
import app.lanravel.fumos.databinding.FragmentWelcomeUserPreferences2Binding
import app.action.LayoutFragment
import li.etc.skycommons.view.applyPadding
import li.etc.skycommons.view.smartFocus
import java.util.Calendar

class WelcomeUserPreferencesStep2Fragment : LayoutFragment(
    R.layout.fragment_welcome_user_preferences_2
) {

    val binding by FragmentViewBindingDelegate(this, FragmentWelcomeUserPreferences2Binding::bind)
    val viewModel by activityViewModels<WelcomeUserPreferencesFragment.StepViewModel>()
    /**
     * The accepted range runs from 150 years before the current year to 50 years after it, 201
     * years in all.
     */
    val maxYear = Calendar.getInstance().get(Calendar.YEAR) + 50
    val minYear = maxYear - 200

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When the keyboard is shown, the done button sits 20dp above it; otherwise it keeps a
        // 50dp bottom margin.
        binding.root.applyPadding { _, windowInsetsCompat ->
            val keyboardInset = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.ime()).bottom
            binding.doneView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = if (keyboardInset > 0) {
                    keyboardInset + AppHelpers.dpToPxInt(20)
                } else {
                    AppHelpers.dpToPxInt(50)
                }
            }
        }

        binding.captionText.text = buildSpannedString {
            append("2")
            scale(0.62f) { append("/2") }
        }

        binding.editTextView.smartFocus(requireActivity().window)
        binding.editTextView.addTextChangedListener(object : TextWatcher {
            // Leading part of value, keeping which + 1 digits.
            fun adjacentDigit(value: Int, which: Int): Int =
                (value / Math.pow(
                    10.0,
                    Math.max(
                        value.toString().length - (which + 1),
                        0,
                    ).toDouble(),
                )).toInt()

            override fun beforeTextChanged(any: CharSequence?, i: Int, i2: Int, i3: Int) = Unit

            override fun onTextChanged(any: CharSequence?, i: Int, i2: Int, i3: Int) = Unit

            override fun afterTextChanged(editable: Editable?) {
                val text = editable?.trim()?.toString().orEmpty()
                if (text.isEmpty()) return
                val year = text.toIntOrNull()
                if (year == null) {
                    // The listener is detached around setText so the edit does not call
                    // afterTextChanged again on itself.
                    binding.editTextView.removeTextChangedListener(this)
                    binding.editTextView.setText(null)
                    binding.editTextView.addTextChangedListener(this)
                    return
                }
                // Cuts the input back to its longest prefix that can still become a year in range.
                var validPrefix: String? = null
                for (index in 0 until text.length) {
                    // adjacentDigit keeps the leading index + 1 digits, e.g. for 12345 with index
                    // 1 it divides by 10^3 and gives 12; from the last digit on it returns the
                    // whole value.
                    val digit = adjacentDigit(year, index)
                    // The prefix is checked against prefixes of the bounds of the same length,
                    // e.g. with bounds 3500 and 5700, typing 36 passes (3 in 3..5, 36 in 35..57),
                    // while 34 fails at index 1.
                    val isValidDigit = digit in adjacentDigit(minYear, index)..adjacentDigit(
                        maxYear,
                        index,
                    )
                    if (isValidDigit) {
                        validPrefix = digit.toString()
                    } else {
                        binding.editTextView.removeTextChangedListener(this)
                        // Restores the last prefix that passed, or empties the field if the first
                        // digit failed, then puts the cursor at the end.
                        binding.editTextView.setText(validPrefix)
                        binding.editTextView.setSelection(validPrefix?.length ?: 0)
                        binding.editTextView.addTextChangedListener(this)
                        break
                    }
                }
                updateDoneButton()
            }
        })

        // Sets the starting state, which is disabled while the field has no number.
        updateDoneButton()

        binding.doneView.setOnClickListener {
            // Text that is not a number ends the click without sending anything.
            val year = binding.editTextView.text?.trim()?.toString()?.toIntOrNull() ?: return@setOnClickListener
            viewModel.selectBirthYear(year)
        }
    }

    private fun updateDoneButton() {
        val text = binding.editTextView.text?.trim()?.toString().orEmpty()
        val year = text.toIntOrNull()
        // A null or out-of-range year keeps the button disabled, so taps cannot send it.
        binding.doneView.isEnabled = year != null && year in minYear..maxYear
    }
}
