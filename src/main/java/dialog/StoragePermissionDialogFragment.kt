package dialog

import android.os.Bundle
import android.view.View
import androidx.activity.InsetsHelper
import androidx.fragment.app.ResultLauncher
import app.action.AbstractBottomSheetFragment
import app.action.StyledDialog
import app.callbacks.ResultCallback
import app.click.ClickHandler
import app.account.bind.ViewClickDispatcher
import app.storage.StoragePermissions
import app.ui.binding.DialogStoragePermissionBinding
import contracts.PermissionsContract

class StoragePermissionDialogFragment :
    AbstractBottomSheetFragment(R.layout.dialog_storage_permission) {

    private val binding by InsetsHelper.viewBinding<DialogStoragePermissionBinding>(
        this,
        StoragePermissionBinder
    )

    /**
     * Registered in a property initializer, so it happens at construction, before the fragment
     * starts, as the activity result API requires.
     */
    private val permissionLauncher: ResultLauncher =
        this.registerForActivityResult(PermissionsContract(), ResultCallback(this, 8)) as ResultLauncher

    companion object {
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Back presses and outside taps do not close this dialog.
        setCancelable(false)
        // The permission request runs each time the view is created, including after recreation.
        permissionLauncher.launch(StoragePermissions.STORAGE_PERMISSIONS)
        binding.firstButton.setOnClickListener(ClickHandler(this, 21))
        binding.secondButton.setOnClickListener(ViewClickDispatcher(this, 24))
    }

    override fun createConfig(): StyledDialog.DialogConfig =
        StyledDialog.DialogConfig.DialogConfigBuilder().config

    /**
     * Given to the view binding delegate to bind the inflated root view.
     */
    private object StoragePermissionBinder : (View) -> DialogStoragePermissionBinding {
        override fun invoke(p1: View): DialogStoragePermissionBinding {
            return DialogStoragePermissionBinding.bind(p1)
        }
    }

}
