/*
 * Shows a non-cancelable dialog with one action button, and replaces the label with text from the
 * arguments when that text is present. The view is bound through a delegate, and the button click
 * is handled by a PositiveClickListener built from this fragment.
 */
package dialog

import app.lanravel.fumos.R

import android.os.Bundle
import android.view.View
import li.etc.skycommons.os.FragmentViewBindingDelegate
import app.action.AbstractBottomSheetFragment
import app.action.StyledDialog
import app.title.PositiveClickListener
import app.ui.binding.ButtonBarBinding2 as DialogTicketExpireBinding

class TicketExpireDialogFragment : AbstractBottomSheetFragment(R.layout.dialog_ticket_expire) {

    val binding by FragmentViewBindingDelegate<DialogTicketExpireBinding>(
        this,
        TicketExpireBinder
    )

    companion object {
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        setCancelable(false)
        // requireArguments throws if the fragment was created without arguments, and a missing or
        // empty bundle_text keeps the label from the layout.
        val args = requireArguments()
        val text = args.getString("bundle_text")
        if (!text.isNullOrEmpty()) {
            binding.labelText.setText(text)
        }
        binding.actionButton.setOnClickListener(PositiveClickListener(this, 2))
    }

    override fun getTheme(): Int = R.style.DialogNoAnimationSlideTheme

    override fun createConfig(): StyledDialog.DialogConfig =
        StyledDialog.DialogConfig.DialogConfigBuilder().config

    private object TicketExpireBinder : (View) -> DialogTicketExpireBinding {
        override fun invoke(p1: View): DialogTicketExpireBinding {
            return DialogTicketExpireBinding.bind(p1)
        }
    }

}
