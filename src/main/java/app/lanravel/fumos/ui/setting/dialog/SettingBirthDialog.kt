/*
 * Bottom sheet that shows a wheel of years and writes the chosen one to the activity-scoped
 * SettingsViewModel. newInstance stores the starting year in the arguments, and onViewCreated
 * reads it back with 2000 as the fallback. The years load in a coroutine tied to the view
 * lifecycle. Confirm reads the wheel's current position, looks up that adapter item, parses it as
 * an Int and then dismisses.
 */
package app.lanravel.fumos.ui.setting.dialog

import app.lanravel.fumos.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.lanravel.fumos.view.recycler.layoutmanager.WheelPickerLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.DialogSettingBirthBinding
import kotlinx.coroutines.launch
import li.etc.skycommons.os.FragmentViewBindingDelegate
import picker.BirthYearAdapter
import picker.WheelItemDecoration
import app.settings.SettingsViewModel

internal class SettingBirthDialog : BottomSheetDialogFragment() {

    companion object Factory {

        fun newInstance(year: Int?) = SettingBirthDialog().also {
            it.arguments = Bundle().also { b ->
                year?.let { year -> b.putInt("bundle_year", year) }
            }
        }
    }

    private lateinit var viewBinding: DialogSettingBirthBinding

    private val viewModel by activityViewModels<SettingsViewModel>()

    /**
     * Created without locking; it is only touched from the fragment's view callbacks.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) { BirthYearAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = DialogSettingBirthBinding.inflate(inflater, container, false).let {
        viewBinding = it
        viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val selectedYear = requireArguments().getInt(
            "bundle_year",
            2000
        )
        val layoutManager = WheelPickerLayoutManager(requireContext())
        viewBinding.wheel.let {
            it.adapter = adapter
            it.layoutManager = layoutManager
            it.addItemDecoration(
                WheelItemDecoration(
                    ContextCompat.getColor(it.context, R.color.colorDivider)
                )
            )
        }
        viewBinding.close.setOnClickListener {
            dismiss()
        }
        viewBinding.confirm.setOnClickListener {
            val position = layoutManager.currentPosition
            val item = adapter.getItem(position)
            // A null item or non-numeric text becomes null, so the view model may receive null.
            viewModel.updateBirthYear(item?.toIntOrNull())
            dismiss()
        }
        // Runs in the view lifecycle scope, so loading stops if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadYears(selectedYear)
        }
    }
}
