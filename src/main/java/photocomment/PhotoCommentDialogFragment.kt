/*
 * Shows a comment dialog's image over a blurred copy of itself and lets the user save it to the
 * device. onViewCreated builds an ImageRepository, and every later step reads its URIs and
 * requests, so it must run before onStart, onResume or a badge tap. onResume and the badge both
 * look in MediaStore for a saved copy. A save goes through ImageDownloader, and SaveImageCallback
 * inserts the file and hides the badge.
 */
package photocomment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import app.dialog.CommentDialog
import com.alibaba.fastjson.JSON
import android.view.View
import li.etc.skycommons.os.FragmentViewBindingDelegate
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.Insets
import androidx.core.view.isVisible
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.collectionreader.dialogcomment.base.BaseDialogCommentFragment
import app.lanravel.fumos.ui.collectionreader.tools.CollectionReaderResource
import app.ui.binding.FragmentStoryDialogPhotoCommentBinding
import app.ui.binding.ReplyPanelBinding
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import download.ImageDownloader
import drawee.ImageFileSubscriber
import app.click.ClickHandler
import app.blur.gaussian.GaussianBlurProcessor
import java.io.File
import java.io.FileInputStream
import com.facebook.common.util.UriUtil
import com.facebook.imageformat.ImageFormat
import utils.ToastUtils
import app.storage.StoragePaths

class PhotoCommentDialogFragment : BaseDialogCommentFragment(R.layout.fragment_story_dialog_photo_comment) {

    /**
     * Set in onViewCreated; reading it earlier throws, as with any lateinit property.
     */
    lateinit var repository: ImageRepository

    /**
     * Hands the base class the reply panel nested inside this fragment's own layout.
     */
    override val mainBinding: ReplyPanelBinding
        get() = binding.mainLayout

    val binding: FragmentStoryDialogPhotoCommentBinding by FragmentViewBindingDelegate(this, FragmentStoryDialogPhotoCommentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        val dialog = dialog
        // Builds the image's URIs and requests once; the rest of the fragment reads them from
        // repository.
        repository = ImageRepository(context, dialog)
        val imageBean = repository.imageBean

        binding.imageView.apply {
            isVisible = true
            // Width over height: an image 1200 by 800 gives 1.5, so the view takes its shape
            // before any bitmap arrives.
            aspectRatio = imageBean.width.toFloat().div(imageBean.height)
            // The low-resolution WebP shows first until the full request loads; the !! throws if
            // fromUri yields null.
            controller =
                Fresco.newDraweeControllerBuilder()
                    .setLowResImageRequest(ImageRequest.fromUri(repository.lowImageUri)!!)
                    .setImageRequest(repository.imageRequest)
                    .build()
        }
        binding.coverImage.setOnClickListener(ClickHandler(this, 4))

        val imageUri = repository.imageUri
        // The blurred background is built from the full-size URI, not the low one.
        setupCoverImageBackground(imageUri)
        binding.badge.setOnClickListener {
            val uri = repository.imageUri
            val request = ImageRequest.fromUri(uri)
            // If the picture is saved already, the tap ends here and nothing is saved again. Any
            // other outcome falls through to a fresh save.
            if (request != null && request.sourceUriType == 0) {
                val isSaved = StoragePaths.MediaStoreGateway.isMediaEntrySaved(repository.saveImageContent)
                if (isSaved) return@setOnClickListener
            }

            // Reached when the source type is not 0, when no request is built, or when no saved
            // entry exists; the result arrives in SaveImageCallback.
            ImageDownloader.getInstance().saveImage(
                requireContext(), repository.imageRequest, null,
                SaveImageCallback()
            )
        }
    }

    /**
     * After the base handling, the root takes insets.top as its top padding, and its other sides
     * stay unchanged.
     */
    override fun applyBottomInset(insets: Insets) {
        super.applyBottomInset(insets)
        binding.root.run {
            setPadding(
                paddingLeft,
                insets.top,
                paddingRight,
                paddingBottom
            )
        }
    }

    override fun onStart() {
        super.onStart()

        // Each start warms the bitmap cache with the full-size image that the image view also
        // requests.
        Fresco.getImagePipeline().prefetchToBitmapCache(
            repository.imageRequest, null
        )
    }

    override fun onResume() {
        super.onResume()
        // Same check as the badge click. If it fails, or no request is built, isSaved stays true
        // and the badge is hidden.
        val request = ImageRequest.fromUri(repository.imageUri)
        val isEncoded = request != null && request.sourceUriType == 0
        val isSaved = if (isEncoded) {
            StoragePaths.MediaStoreGateway.isMediaEntrySaved(repository.saveImageContent)
        } else true
        // The badge acts as the save button, so it shows only when no saved copy was found.
        setSaveButtonVisible(!isSaved)
    }


    private fun setupCoverImageBackground(imageUri: Uri) {
        val context = requireContext()
        // The gradient runs from primaryReverse at the top, to the same color at zero alpha, to
        // transparent.
        val startColor =
            ContextCompat.getColor(context, R.color.primaryReverse)
        val endColor = ColorUtils.setAlphaComponent(startColor, 0)
        binding.root.background =
            GradientDrawable().apply {
                colors = intArrayOf(startColor, endColor, Color.TRANSPARENT)
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
            }
        // A second request for the same URI with GaussianBlurProcessor as its postprocessor, so
        // only the cover shows the blurred copy.
        val imageRequest =
            ImageRequestBuilder.newBuilderWithSource(imageUri)
                .setPostprocessor(GaussianBlurProcessor(5, 12))
                .build()
        binding.coverImage.run {
            // Passing the old controller lets Fresco reuse it rather than starting from nothing.
            controller =
                Fresco.newDraweeControllerBuilder()
                    .setOldController(this.controller)
                    .setImageRequest(imageRequest)
                    .build() as PipelineDraweeController
        }
    }

    fun setSaveButtonVisible(visible: Boolean) {
        binding.badge.isVisible = visible
    }

    /**
     * Receives the downloader's result. Only a local file URI gets copied into MediaStore; any
     * other URI shows the format error toast.
     */
    inner class SaveImageCallback : ImageFileSubscriber() {
        override fun onSuccess(
            uri: Uri,
            imageFormat: ImageFormat
        ) {
            if (UriUtil.isLocalFileUri(uri)) {
                try {
                    // A URI without a path, a missing file or a failed insert all end in the catch
                    // and show the failure toast.
                    val file = File(requireNotNull(uri.path))
                    StoragePaths.MediaStoreGateway.insertImage(repository.saveImageContent, FileInputStream(file))
                    ToastUtils.show(App.context.getString(R.string.img_save_success, App.context.getString(R.string.app_name)))
                    // The badge hides only after a successful insert, which matches what onResume
                    // would show next.
                    setSaveButtonVisible(false)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.show(App.context.getString(R.string.img_saved_failed))
                }
            } else {
                ToastUtils.show(App.context.getString(R.string.img_saved_image_format_error))
            }
        }

        override fun onFailure(throwable: Throwable) {
            // A failed download leaves the badge as it was.
            ToastUtils.show(App.context.getString(R.string.img_saved_failed))
        }
    }

    companion object {
        /** The comment page of an image dialog. */
        fun newInstance(dialog: CommentDialog) = PhotoCommentDialogFragment().apply {
            // The dialog goes into the fragment arguments as fastjson text under bundle_json, and
            // arguments survive fragment recreation.
            arguments = Bundle().apply { putString("bundle_json", JSON.toJSONString(dialog)) }
        }
    }

}
