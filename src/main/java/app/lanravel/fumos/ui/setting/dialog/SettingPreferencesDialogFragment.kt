/*
 * Shows a bottom-sheet dialog where the user picks one of three orientation cards and a birth
 * year, both seeded from UserSession. onCreateView inflates the binding, and onViewCreated then
 * sets it up: it marks the stored orientation with updateIconSelection, shows the birth year or
 * clicks the year button, and attaches click and text listeners built from the fragment and
 * integer codes. The dialog closes whenever HomeViewModel's preferencesUpdatedFlow emits, and
 * applyPreferenceChange is what emits on it.
 */
package app.lanravel.fumos.ui.setting.dialog

import app.lanravel.fumos.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import utils.AppHelpers
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.action.CenteredBottomSheetFragment
import app.action.StyledDialog
import app.comment.viewholder.ClickDispatcher
import app.context.ContextHelper
import app.home.HomeViewModel
import app.net.UserSession
import app.settings.SettingsViewModel
import app.ui.binding.LoginFormBinding
import app.account.bind.DispatchingClickListener
import app.account.bind.ClickHandler
import app.account.bind.ViewClickDispatcher
import seldanix.BirthYearWatcher
import seldanix.WindowInsetsPaddingListener
import kotlinx.coroutines.launch
import java.util.Calendar
import li.etc.skycommons.view.doOnApplyWindowInsets
import li.etc.skywidget.cardlayout.CardFrameLayout

class SettingPreferencesDialogFragment : CenteredBottomSheetFragment() {
    override fun createConfig(): StyledDialog.DialogConfig =
        StyledDialog.DialogConfig.DialogConfigBuilder().windowBackgroundTransparent().build()

    /**
     * Set in onCreateView. onViewCreated relies on onCreateView running first, because reading the
     * binding before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var binding: LoginFormBinding

    /**
     * Filled in onViewCreated, so updateIconSelection must not run before that point.
     */
    private lateinit var orientationCards: Array<CardFrameLayout>

    /**
     * Activity-scoped view models, resolved lazily through .value and shared with other fragments
     * of the same activity.
     */
    val orientationViewModel = activityViewModels<SettingsViewModel>()

    val genderViewModel = activityViewModels<HomeViewModel>()

    var defaultTextSize = AppHelpers.dpToPxInt(40)

    var selectedLayoutId: Int? = null

    /**
     * Resolved on first access, which needs the fragment to be attached to a context. NONE skips
     * synchronization, so access it only from the main thread.
     */
    private val highlight by lazy(LazyThreadSafetyMode.NONE) {
        ContextHelper.getColorCompat(requireContext(), R.color.v5_highlight)
    }

    private val tertiary by lazy(LazyThreadSafetyMode.NONE) {
        ContextHelper.getColorCompat(requireContext(), R.color.v5_text_tertiary)
    }

    /**
     * Read once when the fragment is constructed, so this instance does not see later changes to
     * the session.
     */
    val savedBirthYear = UserSession.getInstance().birthYear
    val readingOrientation = UserSession.getInstance().readingOrientation
    /**
     * Working copy of the birth year, seeded from savedBirthYear in onViewCreated.
     */
    var birthYear: Int? = null

    /**
     * Walks every card. The card whose id matches checkedId is stored in selectedLayoutId, gets
     * the check mark and a tertiary stroke, and each other card gets the plain highlight style. An
     * id that matches no card leaves all cards plain and the check mark where it was.
     */
    fun updateIconSelection(checkedId: Int) {
        orientationCards.forEach { card ->
            if (card.id == checkedId) {
                selectedLayoutId = checkedId
                // Pin the check mark to the top-right corner of the selected card.
                val constraintSet = ConstraintSet()
                // Cloning keeps the container's existing constraints, so only the check mark's top
                // and right anchors change.
                constraintSet.clone(binding.container)
                constraintSet.connect(binding.checkboxView.id, ConstraintSet.TOP, card.id, ConstraintSet.TOP)
                constraintSet.connect(binding.checkboxView.id, ConstraintSet.RIGHT, card.id, ConstraintSet.RIGHT)
                constraintSet.applyTo(binding.container)
                binding.checkboxView.isVisible = true
                card.setCardStyle(highlight, strokeColor = tertiary)
            } else {
                card.setCardStyle(highlight)
            }
        }
    }

    /**
     * The year bounds cover 200 years and end 50 years after the current one: if the current year
     * is Y, the range is Y-150 to Y+50.
     */
    val maxBirthYear = Calendar.getInstance().get(Calendar.YEAR) + 50

    val minBirthYear = maxBirthYear - 200

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.root.doOnApplyWindowInsets(
            WindowInsetsPaddingListener(this)
        )
        orientationCards = arrayOf(binding.maleLayout, binding.femaleLayout, binding.allLayout)
        orientationCards.forEach { card ->
            card.setOnClickListener(
                ClickDispatcher(this, card, 2)
            )
        }

        // Null, or any value other than "male" or "female", selects the all card.
        when (readingOrientation) {
            "male" -> updateIconSelection(
                binding.maleLayout.id
            )

            "female" -> updateIconSelection(
                binding.femaleLayout.id
            )

            else -> updateIconSelection(
                binding.allLayout.id
            )
        }

        savedBirthYear.let { year ->
            birthYear = year
            // The listener is attached before performClick below, so the programmatic click
            // reaches it.
            binding.loginButton.setOnClickListener(ClickHandler(this, 27))
            // A year of 0 or less counts as unset. For example, 1995 shows as "1995年", while null
            // or 0 fires a click on the button instead of setting its text.
            if (year != null && year > 0) {
                binding.loginButton.text = "${year}年"
            } else {
                binding.loginButton.performClick()
            }
        }

        binding.passwordField.addTextChangedListener(BirthYearWatcher(this))

        binding.root.setOnClickListener(ViewClickDispatcher(this, 22))

        binding.registerButton.setOnClickListener(DispatchingClickListener(this, 17))

        // Collected in the view lifecycle scope, so collection stops when the view is destroyed.
        // Each emission dismisses the dialog.
        viewLifecycleOwner.lifecycleScope.launch {
            genderViewModel.value.preferencesUpdatedFlow.collect {
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = LoginFormBinding.inflate(inflater, container)
        return binding.root
    }

    /**
     * The save has finished: tells the dialog's collector to close it.
     */
    suspend fun applyPreferenceChange() {
        genderViewModel.value.preferencesUpdatedFlow.emit(Unit)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
