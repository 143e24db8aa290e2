/*
 * Bottom sheet dialog for the forgotten-password case. It is inflated from its layout and uses a
 * fixed theme and a default dialog config. Its view binding comes from a delegate that binds the
 * dialog's root view. Clicks on the icon and the button go to handlers given distinct ids.
 */
package app.ui.quarerex

import android.os.Bundle
import android.view.View
import li.etc.skycommons.os.FragmentViewBindingDelegate
import app.action.AbstractBottomSheetFragment
import app.action.StyledDialog
import app.click.ClickHandler
import app.click.ViewClickDispatcher
import app.lanravel.fumos.R
import app.ui.binding.IconButtonFrameBinding as DialogQuareRexPasswordForgottenBinding

class QuareRexPasswordForgottenDialog : AbstractBottomSheetFragment(R.layout.dialog_green_mode_password_forgotten) {
    val binding by FragmentViewBindingDelegate(this, ForgottenBindingFunction)

    override fun createConfig(): StyledDialog.DialogConfig =
        StyledDialog.DialogConfig.DialogConfigBuilder().build()

    override fun getTheme(): Int {
        return R.style.CompleteBottomSheetDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binding is first touched here, after the view exists, so the delegate has a view to
        // bind.
        binding.icon.setOnClickListener(ViewClickDispatcher(this, 15))
        binding.button.setOnClickListener(ClickHandler(this, 14))
    }

    /**
     * Stateless binder given to the delegate; it only binds the existing view and keeps nothing.
     */
    private object ForgottenBindingFunction : (View) -> DialogQuareRexPasswordForgottenBinding {
        override operator fun invoke(view: View): DialogQuareRexPasswordForgottenBinding {
            val binding = DialogQuareRexPasswordForgottenBinding.bind(view)
            return binding
        }
    }
}
