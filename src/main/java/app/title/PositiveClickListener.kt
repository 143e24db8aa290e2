/*
 * Routes one shared click listener to several screens: the id given at construction picks a branch
 * that casts the stored target to the type that branch expects and acts on it. A target that does
 * not match its id throws ClassCastException only when the click happens. Ids outside 0 to 5 fall
 * to the last branch, which treats the target as a LargeDraweeView.
 */
package app.title

import android.view.View
import app.coroutine2.AppScope
import dialog.TicketExpireDialogFragment
import app.dalroro.dialog.DialogController
import app.install.FetchUserByNameTask
import app.lanravel.fumos.ui.welcome.WelcomeUserPreferencesFragment
import app.lanravel.fumos.ui.welcome.WelcomeUserPreferencesStep1Fragment
import kotlinx.coroutines.launch
import li.etc.mediapicker.PickerActivity
import li.etc.mediapicker.preview.MultiPreviewFragment
import li.etc.widget.largedraweeview.LargeDraweeView

class PositiveClickListener(
    private val target: Any,
    private val id: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            0 -> {
                val fragment = target as ProfileEditFragment
                fragment.requireActivity().finish()
            }
            1 -> {
                val fragment = target as WelcomeUserPreferencesStep1Fragment
                val binding = fragment.binding
                val selected = fragment.selectedValue
                // Maps the selected layout id to a gender string; any other id gives null, which
                // is still passed to the task.
                val onResult = when (selected) {
                    binding.maleLayout.id -> "male"
                    binding.femaleLayout.id -> "female"
                    else -> null
                }
                // The fetch is launched in AppScope, so it is not tied to the fragment, and the
                // next step is emitted without waiting for it.
                AppScope.launch { FetchUserByNameTask(onResult).run() }
                fragment.viewModel.emitNextStep()
            }
            2 -> {
                val fragment = target as TicketExpireDialogFragment
                fragment.dismiss()
            }
            3 -> {
                val controller = target as DialogController
                // -1 is the positive button
                controller.postButtonMessage(-1, controller.alertParams.positiveButtonListener)
            }
            4 -> {
                val fragment = target as PickerActivity
                fragment.viewModel.multiConfirm()
            }
            5 -> {
                val fragment = target as MultiPreviewFragment
                fragment.setBarsVisible(false)
            }
            else -> {
                val view = target as LargeDraweeView
                view.performClick()
            }
        }
    }
}
