/*
 * Loads the image at a URI as a bitmap flow and shows it in the crop activity's view. Only the
 * upstream BitmapLoader flow is moved to the IO dispatcher, so onStart, catch and collect run in
 * the caller's context, where the dialog and view are touched. A loading dialog appears when
 * collection starts, and cancelling it finishes the activity. A load failure, or an image that is
 * too narrow, dismisses the dialog, shows a toast and closes the activity.
 */
package app.crop.launcher

import android.net.Uri
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.crop.CropImageActivity
import utils.ToastUtils
import bitmap.BitmapLoader
import dialog.LoadingDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class CropImageLoader(
    private val activity: CropImageActivity,
    private val uri: Uri
) {
   suspend fun load(){
       BitmapLoader.load(activity, uri)
           .flowOn(Dispatchers.IO)
           .onStart {
               LoadingDialogFragment.newInstance(false).apply {
                   onCancel = {
                       this@CropImageLoader.activity.finish()
                   }
               }.show(activity.supportFragmentManager)
           }
           .catch { e ->
               e.printStackTrace()
               LoadingDialogFragment.dismiss(activity.supportFragmentManager)
               ToastUtils.showToastResId(R.string.parse_image_err)
               activity.finish()
           }
           .collect {
               LoadingDialogFragment.dismiss(activity.supportFragmentManager)
               // A minWidth of zero or less turns the check off. With minWidth 300, a
               // 300-pixel-wide bitmap is rejected because the test is <=, while a 301-pixel-wide
               // one is shown.
               if (activity.cropConfig.minWidth > 0) {
                   if (it.width <= activity.cropConfig.minWidth) {
                       ToastUtils.showToastResId(R.string.img_result_min_size_tip)
                       activity.finish()
                   } else {
                       activity.binding.cropView.setImageBitmap(it)
                   }
               } else {
                   activity.binding.cropView.setImageBitmap(it)
               }
           }
   }
}
