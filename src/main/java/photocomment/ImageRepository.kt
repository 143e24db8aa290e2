/*
 * Works out, at construction, every image address and save record the photo comment page needs for
 * a dialog's image. The full image is a JPEG at its own width. A WebP copy is capped at the first
 * size from AppUtil.computeImageSize. It also builds a Fresco request for the full image and
 * MediaStore values keyed on the full URI.
 */
package photocomment

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import com.facebook.imagepipeline.request.ImageRequest
import api.ApiClient
import app.dialog.CommentDialog
import upload.ImageUploadResult
import utils.AppUtil
import app.storage.StoragePaths
import kotlin.ranges.coerceAtMost

class ImageRepository(context: Context, dialog: CommentDialog) {
    var imageBean: ImageUploadResult = dialog.image
    var imageUri: Uri
    var lowImageUri: Uri
    var imageRequest: ImageRequest?
    val saveImageContent: ContentValues

    init {
        val url = ApiClient.ImageUrlBuilder.buildUrl(imageBean.uuid, imageBean.width, "jpeg")
        // A null URL leaves Uri.EMPTY instead of failing construction.
        imageUri = url?.toUri() ?: Uri.EMPTY

        val bean = imageBean
        val screenWidth = AppUtil.computeImageSize(context, bean.width, bean.height)[0]
        // For example, a 2000-wide image with a computed width of 1080 asks for 1080, while an
        // 800-wide image stays 800.
        val lowUrl = ApiClient.ImageUrlBuilder.buildUrl(bean.uuid, bean.width.coerceAtMost(screenWidth), "webp")
        lowImageUri = lowUrl?.toUri() ?: Uri.EMPTY

        imageRequest = ImageRequest.fromUri(imageUri)
        saveImageContent = StoragePaths.MediaStoreGateway.createImageValues(imageUri.toString())
    }
}
