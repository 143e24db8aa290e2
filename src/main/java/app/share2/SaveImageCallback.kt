/*
 * Saves the owner's poster file to the system image store once a poster share resolves. Storage
 * permissions are checked first. Without them, the storage permission dialog is shown and nothing
 * is saved. With them, media values are built from the file name, and the image is inserted only
 * when the gateway reports no matching entry.
 */
package app.share2

import app.storage.StoragePermissions
import app.storage.StoragePaths
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import dialog.StoragePermissionDialogFragment
import li.etc.skycommons.os.DialogUtil
import li.etc.skycommons.os.PermissionHelper
import utils.ToastUtils

// 保存图片渠道回调
class SaveImageCallback(private val owner: InvitePosterFragment) : (String) -> Unit {
    override fun invoke(channel: String) {
        if (!PermissionHelper.hasPermissions(owner.requireContext(), *StoragePermissions.STORAGE_PERMISSIONS)) {
            DialogUtil.showDialog(
                StoragePermissionDialogFragment(),
                StoragePermissionDialogFragment::class.java,
                owner.parentFragmentManager,
                false
            )
        } else {
            // A null posterFile skips saving entirely, and no toast is shown.
            owner.posterFile?.let {
                val fileName = it.name
                val values = StoragePaths.MediaStoreGateway.createImageValues(fileName)
                val isSaved = StoragePaths.MediaStoreGateway.isMediaEntrySaved(values)
                // Both branches show the same saved toast, so a repeat save also reads as a
                // success and is not inserted twice.
                if (isSaved) {
                    ToastUtils.showToast(App.context.getString(R.string.saved_photo_to_system, App.context.getString(R.string.app_name)))
                } else {
                    StoragePaths.MediaStoreGateway.insertImage(values, it.inputStream())
                    ToastUtils.showToast(App.context.getString(R.string.saved_photo_to_system, App.context.getString(R.string.app_name)))
                }
            }
        }
    }
}
