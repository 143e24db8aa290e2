/*
 * Bottom sheet dialog with a transparent theme and a DialogConfig built with builder defaults.
 * onViewCreated connects clicks on icon, skyButton and styleButton to dispatcher objects that each
 * carry this fragment and a numeric id.
 */
package app.quarerex

import android.os.Bundle
import android.view.View
import li.etc.skycommons.os.FragmentViewBindingDelegate
import app.action.AbstractBottomSheetFragment
import app.action.StyledDialog
import app.click.ClickHandler
import app.click.ViewClickDispatcher
import app.lanravel.fumos.R
import app.ui.binding.IconFrameBinding as DialogQuareRexBinding

class QuareRexDialogFragment : AbstractBottomSheetFragment(R.layout.dialog_green_mode) {
    override fun getTheme(): Int = R.style.SkyBottomSheetTransparentDialogTheme

    override fun createConfig() =
            StyledDialog.DialogConfig.DialogConfigBuilder().build()

    private val bindingDelegate = FragmentViewBindingDelegate(this, DialogQuareRexBinding::bind)
    val binding by bindingDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The icon and styleButton share id 13 through ViewClickDispatcher. skyButton uses id 12
        // through a different class, ClickHandler.
        binding.icon.setOnClickListener(ViewClickDispatcher(this, 13))
        binding.skyButton.setOnClickListener(ClickHandler(this, 12))
        binding.styleButton.setOnClickListener(ViewClickDispatcher(this, 13))
    }
}
