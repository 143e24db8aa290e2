/*
 * Lets the signed-in user edit their display name in a bottom-sheet dialog whose view model is
 * shared with the host activity. onViewCreated wires insets, the click dispatchers and the name
 * field, and closes the dialog when no current user exists; onDialogShown then raises the
 * keyboard, and applyWindowStyle tints the system bars for day or night.
 */
package app.lanravel.fumos.ui.profile.editor

import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.Window
import li.etc.skycommons.os.FragmentViewBindingDelegate
import androidx.fragment.app.activityViewModels
import app.lanravel.fumos.R
import app.account.bind.DispatchingClickListener
import app.account.bind.ViewClickDispatcher
import androidx.core.content.ContextCompat
import app.ui.binding.FrameLoadingBinding as DialogProfileEditorNameBinding
import app.action.CenteredBottomSheetFragment
import li.etc.skycommons.os.WindowStyler
import li.etc.skycommons.os.isNightMode
import li.etc.skycommons.view.KeyValueStore
import li.etc.skycommons.view.SoftInputHelper
import nameeditor.InsetsListener
import nameeditor.NameTextWatcher
import nameeditor.UserChangeViewModel
import app.net.UserSession

class ProfileEditorNameDialog : CenteredBottomSheetFragment(R.layout.fragment_profile_editor_name) {
val binding: DialogProfileEditorNameBinding by FragmentViewBindingDelegate(this, DialogProfileEditorNameBinding::bind)
val viewModel: UserChangeViewModel by activityViewModels()


companion object {}



override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    KeyValueStore.doOnApplyWindowInsets(binding.root, InsetsListener(this))

    // With no current user there is no name to edit, so the dialog is dismissed before any view is
    // wired.
    val user = UserSession.getInstance().getCurrentUser() ?: run { dismiss(); return }


    binding.root.setOnClickListener(ViewClickDispatcher(this,15))
    val name = user.name

    binding.editText.apply {
        requestFocus()
        filters = arrayOf(InputFilter.LengthFilter(12))
        // The watcher is attached before setText, so it also sees the initial name being filled
        // in.
        addTextChangedListener(NameTextWatcher(this@ProfileEditorNameDialog,name))
        setText(name)
        // setText passes through the 12-character filter, so a longer name is cut; clamping keeps
        // the cursor inside the text. For example, a 15-character name gives selection 12, and a
        // null name gives 0.
        val selection = (name?.length ?: 0).coerceAtMost(12)
        setSelection(selection)
    }

    binding.messageText.setOnClickListener(DispatchingClickListener(this,13))
}


override fun onDialogShown(dialog: Dialog) {
val editText = binding.editText
    SoftInputHelper.showSoftInput(editText)
}


override fun applyWindowStyle(window: Window) {
    val color = ContextCompat.getColor(requireContext(), R.color.ds_1)
    val lightBarContent = !resources.isNightMode
    WindowStyler.applySystemBarsWithDefaults(window, color, lightBarContent)
}

}
