/*
 * Takes a camera photo into a FileProvider uri and reports that uri once the capture app says the
 * photo was taken. The constructor registers a lifecycle observer and an activity result launcher.
 * On ON_CREATE the object registers itself with the saved state registry and restores any pending
 * uri, and saveState writes the uri back, so it survives recreation while the camera is open.
 * capturePhoto must set photoUri before launching, because the result callback reads it.
 */
package media

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry
import android.annotation.SuppressLint
import contracts.TakePictureContract
import java.io.File
import java.util.Date
import java.util.Locale
import unnamed.formatDate

class PhotoCapture(
    activity: ComponentActivity,
    val onResult: (Uri) -> Unit
) : SavedStateRegistry.SavedStateProvider {

    companion object {
        const val STATE_NONE = 0
    }

    private val launcher: ActivityResultLauncher<Uri>

    var photoUri: Uri? = null

    override fun saveState(): Bundle {
        val bundle = Bundle()

        bundle.putParcelable("BUNDLE_URI", photoUri)
        return bundle
    }

    /**
     * 拍摄照片
     * @param content 上下文
     * @param cameraDirectory  文件夹路径
     **/
    fun capturePhoto(content: Context, cameraDirectory: String) {
        // The name follows the camera_yyyyMMdd_HHmmss.jpg pattern, so two captures within the same
        // second get the same file name.
        val photoFile = File(cameraDirectory, "camera_${Date().formatDate("yyyyMMdd_HHmmss", Locale.getDefault())}.jpg")
        val photoUri = FileProvider.getUriForFile(
            content,
            "${content.packageName}.fileprovider",
            photoFile
        )
        this.photoUri = photoUri

        try {
            launcher.launch(photoUri)
        } catch (ignored: Exception) {
        }
    }

    init {
        activity.lifecycle.addObserver(LifecycleEventObserver { _: LifecycleOwner, event: Event ->
            when (event) {
                Event.ON_CREATE -> {
                    val registry = activity.savedStateRegistry
                    registry.registerSavedStateProvider("PHOTO_CAPTURE", this@PhotoCapture)
                    photoUri = registry.consumeRestoredStateForKey("PHOTO_CAPTURE")?.getParcelable("BUNDLE_URI")
                }

                else -> {}
            }
        })
        // Registration happens during construction, so PhotoCapture has to be created before the
        // activity reaches STARTED.
        launcher = activity.registerForActivityResult(CaptureImageContract()) { taken: Boolean ->
            val uri = photoUri
            // A cancelled capture (taken false) or a missing uri reports nothing.
            if (taken && uri != null) {
                onResult.invoke(uri)
            }
        }
    }

    class CaptureImageContract : TakePictureContract() {
        @SuppressLint("QueryPermissionsNeeded")
        override fun createIntent(context: Context, input: Uri): Intent {
            val intent = super.createIntent(context, input)
            // The write grant lets the camera app save the image into the provider uri.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            return intent
        }
    }
}
