/*
 * Builds the settings screen: it styles the system bars for the current night mode, applies window
 * insets, and wires each row of the binding to a click listener from the setting package, several
 * of which reuse one class with a different integer argument. Rows that depend on state are shown
 * or hidden once, at view creation: frameMiddle is always hidden, frameLeft depends on a feature
 * flag, and the account card and logout row depend on the login state. Three change events from
 * the activity-scoped SettingsViewModel are then collected with viewLifecycleOwner from the
 * CREATED state, each by its own collector that receives this fragment.
 */
package app.lanravel.fumos.ui.setting

import android.os.Bundle
import android.view.View
import li.etc.skycommons.os.FragmentViewBindingDelegate
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import app.lanravel.fumos.R
import app.action.LayoutFragment
import databinding.FragmentSettingBinding
import app.captcha.flow.ClickDispatcher
import app.lifecycle.flow.collectInOwner
import app.account.bind.ClickHandler
import li.etc.skycommons.os.WindowStyler
import li.etc.skycommons.os.isNightMode
import li.etc.skycommons.view.ViewInsets
import app.net.UserSession
import setting.AccountAboutClickListener
import setting.PreferencesClickListener
import setting.ReadModeChangedCollector
import setting.ReadModeClickListener
import setting.ReadingOrientationCollector
import setting.ThemeChangedCollector
import setting.ThemeClickListener
import setting.WindowInsetsApplier
import app.storage.FeatureConstants
import app.settings.SettingsViewModel

/**
 * The layout id passed to LayoutFragment is the view that FragmentSettingBinding::bind wraps in
 * the binding delegate below.
 */
class SettingFragment : LayoutFragment(R.layout.fragment_setting) {

    /**
     * View binding.
     */
    val binding by FragmentViewBindingDelegate(this, FragmentSettingBinding::bind)

    /**
     * View model.
     */
    private val viewModel: SettingsViewModel by activityViewModels()

    companion object {}

    /**
     * Called when the fragment view has been created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // style system bars.
        WindowStyler.applySystemBarsWithDefaults(
            requireActivity().window, 0, !resources.isNightMode
        )

        // apply insets.
        ViewInsets.doOnApplyWindowInsets(binding.root, WindowInsetsApplier(this))

        // setup binding.
        binding.toolbar.setNavigationOnClickListener(PreferencesClickListener(this, 1))
        // AccountAboutClickListener is registered with 0 here and with 1 on frameTop, so the
        // integer is the only thing that distinguishes the two registrations; the theme, read-mode
        // and preferences listeners follow the same pattern.
        binding.accountView.setOnClickListener(AccountAboutClickListener(this, 0))
        binding.frameBase.setOnClickListener(ThemeClickListener(this, 0))
        binding.frameBottom.setOnClickListener(ReadModeClickListener(this, 0))
        binding.frameLower.setOnClickListener(PreferencesClickListener(this, 0))
        binding.frameFooter.setOnClickListener(ClickHandler(this, 24))
        binding.frameRight.setOnClickListener(ClickDispatcher(this, 18))
        binding.frameTop.setOnClickListener(AccountAboutClickListener(this, 1))

        // frameMiddle is hidden unconditionally and gets no click listener.
        binding.frameMiddle.apply { visibility = View.GONE }

        binding.frameLeft.apply {
            // The row appears and gets a ThemeClickListener with argument 1 only when the feature
            // flag is on; otherwise it stays gone with no listener.
            if (FeatureConstants.hasNerdsInfoFeature()) {
                visibility = View.VISIBLE
                // The label this@SettingFragment is required because inside apply, this refers to
                // the view.
                setOnClickListener(ThemeClickListener(this@SettingFragment, 1))
            } else {
                visibility = View.GONE
            }
        }

        // The logout listener is set whatever the login state is; the visibility set below decides
        // whether the row can be tapped at all, since a view that is gone takes no clicks.
        binding.logoutView.setOnClickListener(ReadModeClickListener(this, 1))

        // Show/hide account card and logout button based on login status
        val showAccountCard = UserSession.getInstance().isLoggedIn()
        // Login state is read once, at view creation, and both rows share the result; for example,
        // a logged-out user sees neither the account card nor the logout row.
        binding.accountView.visibility = if (showAccountCard) View.VISIBLE else View.GONE
        binding.logoutView.visibility = if (showAccountCard) View.VISIBLE else View.GONE

        // theme change event.
        viewModel.themeChangedEvent.collectInOwner(
            viewLifecycleOwner,
            Lifecycle.State.CREATED,
            ThemeChangedCollector(this)
        )

        // read mode change event.
        viewModel.readModeChangedEvent.collectInOwner(
            viewLifecycleOwner,
            Lifecycle.State.CREATED,
            ReadModeChangedCollector(this)
        )

        // reading orientation change event.
        viewModel.readingOrientationChangedEvent.collectInOwner(
            viewLifecycleOwner,
            Lifecycle.State.CREATED,
            ReadingOrientationCollector(this)
        )
    }
}
