/*
 * Uploads a chosen avatar image, then sends its uuid together with a display name in a user
 * request, with a loading dialog shown for the whole run. run builds one cold flow that loads the
 * Uri into a bitmap, compresses it to a JPEG file at quality 90 in a new cache path, uploads that
 * file as a "user_avatar" image and posts the result. The flow runs on the IO dispatcher. Errors
 * are routed to a toast, the dialog is dismissed on completion, and a collected response finishes
 * the host activity.
 */
package app.title

import android.graphics.Bitmap
import android.net.Uri
import app.error.catchWithCallback
import app.storage.StoragePaths
import app.lanravel.fumos.App
import app.lanravel.fumos.network.api.resource.ResourceApi
import app.lanravel.fumos.network.api.user.UserApi
import app.lanravel.fumos.network.request.JsonRequestParams
import bitmap.BitmapLoader
import compress.BitmapCompressor
import dialog.LoadingDialogFragment
import event.ImageUploadRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.yield
import utils.ToastUtils

class AvatarUploadAction(
    private val fragment: ProfileEditFragment,
    private val avatarUri: Uri,
    private val displayName: String,
) {
    suspend fun run() {
        fragment.parentFragmentManager.run {
            LoadingDialogFragment.newInstance(false).show(this)
            catchWithCallback(
                flow {
                    // single() fails the flow if the loader emits no bitmap or more than one.
                    val bitmap = BitmapLoader.load(App.context, avatarUri).single()
                    val file =
                        BitmapCompressor.compress(
                            bitmap,
                            Bitmap.CompressFormat.JPEG,
                            90,
                            StoragePaths.CacheDirectories.ImageDirectories.getNewUpload().absolutePath,
                        )
                    // yield throws if the collecting coroutine was cancelled, so leaving the
                    // screen stops the work before the upload starts.
                    yield()
                    // The width and height sent are those of the decoded bitmap.
                    val image = ResourceApi.uploadImage(
                        ImageUploadRequest(file.absolutePath, bitmap.width, bitmap.height),
                        "user_avatar",
                    ).single()
                    // Checked again so a cancelled run does not go on to the profile request.
                    yield()
                    emit(
                        UserApi.requestFlow(
                            JsonRequestParams().apply {
                                put("avatar_uuid", image.uuid)
                                put("name", displayName)
                            },
                        ).single(),
                    )
                }.flowOn(Dispatchers.IO)
            ) { ToastUtils.showToast(it) }.onCompletion {
                // Runs after success and after failure alike, so the dialog never stays up.
                LoadingDialogFragment.dismiss(fragment.parentFragmentManager)
            }.collect {
                // Reached only when the profile request emitted a value, so after an error the
                // screen stays open.
                fragment.requireActivity().finish()
            }
        }
    }
}
