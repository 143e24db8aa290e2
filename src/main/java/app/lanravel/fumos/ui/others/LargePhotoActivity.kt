/*
 * Shows one image full screen, described by a LargeDraweeInfo extra, and animates it in from a
 * source rectangle and back out through TransitionLayout. onCreate reads the extra, loads the main
 * request with an optional thumbnail, and sets up the rectangles, listeners and the enter
 * animation. Pulling the image down and pressing back both go through LargePhotoBackPressCallback,
 * which resets any zoom and closes the layout. The exit listener then calls finish. The overlay
 * view appears only after the enter animation and then hands clicks to ShelfClickHandler.
 */
package app.lanravel.fumos.ui.others

import android.content.ContentValues
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.animation.Interpolator

import androidx.activity.OnBackPressedCallback

import app.lanravel.fumos.App

import base.BaseActivity2

import com.facebook.imagepipeline.request.ImageRequest
import app.lanravel.fumos.R

import app.ui.binding.LargeImageBinding

import drawee.EnterLayoutListener
import drawee.ImageFileSubscriber
import drawee.PullDownListener

import com.facebook.imageformat.ImageFormat
import app.insets.WindowInsetsApplier
import interpolator.EnterInterpolator
import interpolator.ExitInterpolator
import app.storage.StoragePaths
import app.shelf.ShelfClickHandler
import com.facebook.common.util.UriUtil

import java.io.File

import kotlin.math.max
import kotlin.math.min

import li.etc.skycommons.os.WindowStyler
import li.etc.skycommons.view.applyWindowInsets
import li.etc.widget.largedraweeview.LargeDraweeInfo
import li.etc.widget.largedraweeview.TransitionLayout

import utils.ToastUtils

class LargePhotoActivity : BaseActivity2() {

    private lateinit var binding: LargeImageBinding
    lateinit var draweeInfo: LargeDraweeInfo

    /**
     * A single instance is shared by the back dispatcher and the pull-release handler, so both
     * exit routes run the same reset and close steps.
     */
    val backPressCallback = LargePhotoBackPressCallback()

    /**
     * Passing 0,0 suppresses the window animation. The visible exit is the layout's own animation,
     * whose end listener is what calls finish.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)
        binding = LargeImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        WindowStyler.setEdgeToEdge(window)
        binding.root.applyWindowInsets(WindowInsetsApplier)

        // A missing extra makes requireNotNull throw, and an extra of another type fails the cast.
        // Both cases finish and return before any view is wired.
        draweeInfo = try {
            requireNotNull(intent.getParcelableExtra<Parcelable>("LARGE_DRAWEE_INFO")) as LargeDraweeInfo
        } catch (e: Exception) {
            finish(); return
        }

        val imageView = binding.imageView
        imageView.setOnClickListener { finish() }
        imageView.setPullDownListener(object : PullDownListener {
            override fun onPull(fraction: Float) {
                // Clamps the fraction into 0.4..1. For example, 0.1 gives 0.4, 0.7 stays 0.7 and
                // 1.5 gives 1.
                val alpha = min(max(fraction, 0.4f), 1f)
                binding.placeholderView.alpha = alpha
            }

            override fun onPullRelease() {
                backPressCallback.handleOnBackPressed()
            }

        })

        // There is no thumbnail when thumbUri is null or is the very Uri.EMPTY instance; the check
        // compares identity, not equality.
        val thumbnail = draweeInfo.thumbUri
            ?.takeIf { it !== Uri.EMPTY }
            ?.let { ImageRequest.fromUri(it) }
        imageView.setImageRequests(ImageRequest.fromUri(draweeInfo.uri)!!, thumbnail)

        val transitionLayout = binding.transitionLayout
        // The overlay stays hidden until the enter animation has finished.
        transitionLayout.setEnterAnimationListener { binding.overlayView.visibility = View.VISIBLE }
        binding.overlayView.setOnClickListener(ShelfClickHandler(this, ImageRequest.fromUri(draweeInfo.uri),
            StoragePaths.MediaStoreGateway.createImageValues(draweeInfo.uri.toString()), 3))
        transitionLayout.setExitAnimationListener { finish() }

        val rect = draweeInfo.rect
        val cropRect = draweeInfo.cropRect
        // Without a usable source rectangle, both rectangles are emptied and the transform is
        // reset. Otherwise the transition runs from rect to cropRect.
        if (rect == null || rect.isEmpty) {
            transitionLayout.startRect.setEmpty()
            transitionLayout.endRect.setEmpty()
            transitionLayout.transform.reset()
        } else {
            transitionLayout.startRect.set(rect)
            transitionLayout.endRect.set(cropRect)
        }

        // 延迟到布局完成后启动动画
        if (transitionLayout.measuredWidth == 0) {
            transitionLayout.viewTreeObserver.addOnGlobalLayoutListener(
                EnterLayoutListener(transitionLayout)
            )
        } else {
            transitionLayout.startEnterAnimation()
        }
        transitionLayout.setInterpolatorProvider(InterpolatorProvider())

        // Fades the placeholder in over 300 ms; the back callback fades it out over the same time.
        binding.placeholderView.animate().alpha(1f).setDuration(300).start()

        onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    /**
     * Edge-to-edge styling is applied again each time the window regains focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            WindowStyler.setEdgeToEdge(window)
        }
    }

    /**
     * Copies a fetched image into MediaStore using the given content values. Only local file Uris
     * are copied; any other Uri shows the copy-failure toast.
     */
    inner class SaveImageCallback(
        private val saveImageContentValue: ContentValues,
    ) : ImageFileSubscriber() {
        override fun onSuccess(uri: Uri, imageFormat: ImageFormat) {
            if (!UriUtil.isLocalFileUri(uri)) ToastUtils.showToast(
                App.context.getString(R.string.msg_copy_file_fail)
            )
            else try {
                // A null path throws here and ends in the save-failure toast, as does any failure
                // while inserting.
                val filePath = requireNotNull(uri.path)
                StoragePaths.MediaStoreGateway.insertImage(
                    saveImageContentValue,
                    File(filePath).inputStream(),
                )
                ToastUtils.showToast(
                    App.context.getString(
                        R.string.msg_save_path_fmt,
                        App.context.getString(R.string.app_name)
                    )
                )
                // After a successful save the overlay is hidden.
                binding.overlayView.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showToast(
                    App.context.getString(R.string.msg_save_image_fail)
                )
            }
        }

        override fun onFailure(t: Throwable) {
            ToastUtils.showToast(
                App.context.getString(R.string.msg_save_image_fail)
            )
        }
    }

    /**
     * Enabled from creation. It hides the overlay, fades the placeholder, resets zoom, then closes
     * the layout; its exit listener finishes the activity.
     */
    inner class LargePhotoBackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            binding.overlayView.visibility = View.GONE
            binding.placeholderView.animate().alpha(0f).setDuration(300).start()
            // 复位图片
            binding.imageView.apply {
                // Zoom is reset only while the scale view is visible. If animateScaleAndCenter
                // returns null, the scale and center are reset at once instead.
                if (scaleImageView.visibility == View.VISIBLE) {
                    scaleImageView.setMinScale(minScale)
                    scaleImageView.animateScaleAndCenter(minScale, centerPoint)
                        ?.withInterruptible(false)
                        ?.withDuration(animationDuration)
                        ?.start() ?: run {
                        scaleImageView.resetScaleAndCenter()
                    }
                }
            }
            // 关闭后退出page
            binding.transitionLayout.close()
        }
    }

    /**
     * Each call returns a new interpolator instance.
     */
    private class InterpolatorProvider : TransitionLayout.InterpolatorFactory {
        override fun getExitInterpolator(): Interpolator {
            return ExitInterpolator()
        }

        override fun getEnterInterpolator(): Interpolator {
            return EnterInterpolator()
        }
    }

}
