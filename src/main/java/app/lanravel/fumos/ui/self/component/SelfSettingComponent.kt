/*
 * Pairs the settings binding with a view model kept in the hosting activity's store and created on
 * first read, plus a public callback whose click handlers the host supplies.
 */
package app.lanravel.fumos.ui.self.component

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import app.lanravel.fumos.ui.base.BaseContract
import databinding.SelfSettingBinding
import androidx.fragment.app.createViewModelLazy
import app.settings.SettingsViewModel as SelfSettingViewModel

class SelfSettingComponent(
    fragment: Fragment,
    val callback: Callback,
) : BaseContract.ComponentBinding<SelfSettingBinding>() {
    // View model shared with the hosting activity
    private val viewModelLazy: ViewModelLazy<SelfSettingViewModel> =
        fragment.createViewModelLazy(
            SelfSettingViewModel::class,
            { fragment.requireActivity().viewModelStore },
            factoryProducer = {
                fragment.requireActivity().defaultViewModelProviderFactory
            },
        ) as ViewModelLazy<SelfSettingViewModel>

    /**
     * Reading this before the fragment is attached throws, because requireActivity is called
     * inside the lazy on first access.
     */
    val viewModel: SelfSettingViewModel
        get() = viewModelLazy.value

    interface Callback {
        val changeDomainClickListener: () -> Unit
        val themeClickListener: () -> Unit
        val readModeClickListener: () -> Unit
        val quareRexClickListener: () -> Unit
        val pushClickListener: () -> Unit
        val accountClickListener: () -> Unit
        val preferenceClickListener: () -> Unit
        val aboutClickListener: () -> Unit
        val debugClickListener: () -> Unit
    }
}
