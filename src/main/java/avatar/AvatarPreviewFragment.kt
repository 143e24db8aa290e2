/*
 * Shows the signed-in user's avatar sized to the screen width and lets the user replace it with a
 * picked image. The crop launcher's callback receives a uri. A coroutine then loads it into a
 * bitmap, compresses that to a JPEG in the cache upload directory, uploads the file as an image
 * resource, and sends the resource uuid to the user API. The avatar uuid of the returned user is
 * then shown through the same loader used at start. A non-cancelable loading dialog covers the
 * run, and uploadJob keeps at most one run alive.
 */
package avatar

import androidx.lifecycle.lifecycleScope
import user.User
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import li.etc.skycommons.os.FragmentViewBindingDelegate
import androidx.core.view.updatePadding
import api.ApiClient
import app.action.LayoutFragment
import app.crop.launcher.CropLauncher
import app.error.catchWithCallback
import app.net.UserSession
import app.storage.StoragePaths
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.databinding.FragmentSelfAvatarPreviewBinding
import app.lanravel.fumos.network.api.resource.ResourceApi
import app.lanravel.fumos.network.api.user.UserApi
import app.lanravel.fumos.network.request.JsonRequestParams
import bitmap.BitmapLoader
import compress.BitmapCompressor
import dialog.LoadingDialogFragment
import event.ImageUploadRequest
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.single
import li.etc.skycommons.os.getScreenMetrics
import li.etc.skycommons.view.applyWindowInsets
import upload.ImageUploadResult as Resource
import app.captcha.flow.ClickDispatcher
import utils.ToastUtils

class AvatarPreviewFragment : LayoutFragment(R.layout.fragment_self_avatar_preview) {

    /**
     * The binding comes from AvatarBindingFactory, which binds the fragment's inflated layout.
     */
    private val binding by FragmentViewBindingDelegate(this, AvatarBindingFactory)

    /**
     * Holds the running upload coroutine, and stays null until the first pick.
     */
    private var uploadJob: Job? = null
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pads the root by the top system inset so the toolbar sits below the status bar.
        binding.root.applyWindowInsets { _, insets -> binding.root.updatePadding(top = insets.systemWindowInsets.top) }
        
        binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        
        binding.textView.setOnClickListener(ClickDispatcher(this, 15))
        
        // With no signed-in user, the listeners above stay set but no avatar is loaded.
        val user = UserSession.instance.getCurrentUser() ?: return
        
        loadAvatar(user.avatarUuid)
    }

    val avatarPicker = CropLauncher(this) { uri ->
        // Cancel the previous upload before starting a new one
        uploadJob?.cancel()
        
        // Launched in the view lifecycle scope, so the upload is cancelled when the view is
        // destroyed.
        uploadJob = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            LoadingDialogFragment.newInstance(cancelable = false).show(parentFragmentManager)
            
            suspend fun uploadStep1_Load(): Bitmap {
                return BitmapLoader.load(App.context, uri).single()
            }
            
            suspend fun uploadStep2_Compress(bitmap: Bitmap): File {
                return BitmapCompressor.compress(
                    bitmap,
                    Bitmap.CompressFormat.JPEG,
                    90,
                    StoragePaths.CacheDirectories.ImageDirectories.getNewUpload().absolutePath,
                )
            }
            
            suspend fun uploadStep3_UploadFile(bitmap: Bitmap, file: File): Resource {
                // yield checks for cancellation, so a cancelled job stops here before the upload
                // request is sent.
                yield()
                
                return ResourceApi.uploadImage(
                    ImageUploadRequest(file.absolutePath, bitmap.width, bitmap.height),
                    "user_avatar",
                ).single()
            }
            
            suspend fun uploadStep4_UpdateProfile(resource: Resource): User {
                // A second cancellation check, so a run cancelled after the upload does not change
                // the profile.
                yield()
                
                val params = JsonRequestParams().apply {
                    put("avatar_uuid", resource.uuid)
                }
                
                return UserApi.requestFlow(params).single()
            }
            
            // Load, compress and upload the picked image, then set it as the user's avatar
            flow {
                val bitmap = uploadStep1_Load()
                val file = uploadStep2_Compress(bitmap)
                val resource = uploadStep3_UploadFile(bitmap, file)
                val user = uploadStep4_UpdateProfile(resource)
                emit(user)
            }.flowOn(Dispatchers.IO)
                .catchWithCallback { ToastUtils.showToast(it) }
                .onCompletion { LoadingDialogFragment.dismiss(parentFragmentManager) }
                .collect { user -> loadAvatar(user.avatarUuid) }
        }
    }
    
    /**
     * Builds the image URL from the uuid and the screen width, and hands it to the image view.
     */
    private fun loadAvatar(uuid: String) {
        binding.image.setImageURI(
            ApiClient.ImageUrlBuilder.buildUrl(uuid, requireContext().getScreenMetrics().screenWidth)
        )
    }

    companion object {
        private object AvatarBindingFactory : (View) -> FragmentSelfAvatarPreviewBinding by FragmentSelfAvatarPreviewBinding::bind
    }
}
