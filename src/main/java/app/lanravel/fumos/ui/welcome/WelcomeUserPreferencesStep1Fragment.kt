/*
 * Step one of two in the welcome preferences: three cards form a single-choice group, and the
 * button passes the tapped card's index to the activity-scoped StepViewModel. Nothing is sent
 * until a card has been tapped, and when the view reaches resumed the card matching selectedValue
 * is raised.
 */
package app.lanravel.fumos.ui.welcome

import android.os.Bundle
import android.view.View
import li.etc.skycommons.os.FragmentViewBindingDelegate
import utils.AppHelpers
import androidx.core.text.buildSpannedString
import androidx.core.text.scale
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.lanravel.fumos.R
import app.lanravel.fumos.databinding.FragmentWelcomeUserPreferences1Binding
import app.action.LayoutFragment
import app.context.ContextHelper
import li.etc.skywidget.cardlayout.CardLinearLayout

class WelcomeUserPreferencesStep1Fragment : LayoutFragment(
    R.layout.fragment_welcome_user_preferences_1
) {

    val binding by FragmentViewBindingDelegate(this, FragmentWelcomeUserPreferences1Binding::bind)
    val viewModel by activityViewModels<WelcomeUserPreferencesFragment.StepViewModel>()

    var optionLayouts: Array<CardLinearLayout>? = null
    /**
     * Index into optionLayouts (0 male, 1 female, 2 all), or null before any tap; as a fragment
     * field it outlives a recreated view.
     */
    var selectedValue: Int? = null
    var optionSpacing = AppHelpers.dpToPxInt(40)
    val activeColor by lazy(LazyThreadSafetyMode.NONE) {
        ContextHelper.getColorCompat(requireContext(), R.color.fumos_accent)
    }
    val inactiveColor by lazy(LazyThreadSafetyMode.NONE) {
        ContextHelper.getColorCompat(requireContext(), R.color.fumos_text_muted)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Step counter shown as a full-size "1" followed by "/2" at 62% size.
        binding.captionText.text = buildSpannedString {
            append("1")
            scale(0.62f) { append("/2") }
        }

        val layouts: Array<CardLinearLayout> =
            arrayOf(
                binding.maleLayout,
                binding.femaleLayout,
                binding.allLayout,
            )
        optionLayouts = layouts
        layouts.forEach { layout ->
            layout.setOnClickListener {
                // Both sides are the same array, so this is the card's own position.
                selectedValue = optionLayouts?.indexOf(layout)
                // Identity check leaves exactly one card selected.
                optionLayouts?.forEach { it.isSelected = it === layout }
            }
        }

        binding.firstButton.setOnClickListener {
            selectedValue?.let { viewModel.selectGender(it) }
        }

        // Runs once on resume, so only a selection already stored is lifted; with null every card
        // stays at 0.
        lifecycleScope.launchWhenResumed {
            // Lifts the selected option card above the others.
            optionLayouts?.forEachIndexed { index, layout ->
                layout.translationY = if (index == selectedValue) -optionSpacing.toFloat() else 0f
            }
        }
    }

}
