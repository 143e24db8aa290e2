/*
 * Shows a non-cancelable two-button dialog and asks the system for the storage permissions as soon
 * as its view is created. The permission result goes to a ResultCallback, and each button's click
 * goes to its own handler; each of these is built from this fragment and a fixed number.
 */
package dialog

import app.lanravel.fumos.R

import android.os.Bundle
import android.view.View
import li.etc.skycommons.os.FragmentViewBindingDelegate
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.action.AbstractBottomSheetFragment
import app.action.StyledDialog
import app.callbacks.ResultCallback
import app.click.ClickHandler
import app.account.bind.ViewClickDispatcher
import app.storage.StoragePermissions
import app.ui.binding.TwoButtonsBinding as DialogStoragePermissionBinding

class StoragePermissionDialogFragment :
    AbstractBottomSheetFragment(R.layout.dialog_storage_permission) {

    private val binding by FragmentViewBindingDelegate<DialogStoragePermissionBinding>(
        this,
        StoragePermissionBinder
    )

    /**
     * Registered in a field initializer, because the activity result API requires registration
     * before the fragment is started.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        this.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ResultCallback(this, 8)::onActivityResult)

    companion object {
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        setCancelable(false)
        // Runs on every view creation, so a recreated view requests the permissions again.
        permissionLauncher.launch(StoragePermissions.STORAGE_PERMISSIONS)
        binding.firstButton.setOnClickListener(ClickHandler(this, 21))
        binding.secondButton.setOnClickListener(ViewClickDispatcher(this, 24))
    }

    override fun createConfig(): StyledDialog.DialogConfig =
        StyledDialog.DialogConfig.DialogConfigBuilder().config

    private object StoragePermissionBinder : (View) -> DialogStoragePermissionBinding {
        override fun invoke(p1: View): DialogStoragePermissionBinding {
            return DialogStoragePermissionBinding.bind(p1)
        }
    }

}
