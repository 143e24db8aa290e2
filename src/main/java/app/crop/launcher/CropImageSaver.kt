/*
 * Builds a flow that scales the cropped bitmap against the crop config's maximum width, writes it
 * as a quality-90 JPEG to the activity's crop file, and emits that file. The work runs on
 * Dispatchers.IO, while the loading dialog from onStart is shown on the collecting context. A
 * failure dismisses the dialog and shows a toast; a success reaches ResultCollector, which returns
 * the file as the activity's result.
 */
package app.crop.launcher

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.crop.CropImageActivity
import compress.BitmapCompressor
import dialog.LoadingDialogFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.yield
import bitmap.ScaledBitmapCollector
import utils.ToastUtils

class CropImageSaver(
    private val bitmap: Bitmap,
    private val activity: CropImageActivity
) {
    suspend fun save() {
        flow<File> {
            val (compressed, originSize) = ScaledBitmapCollector.scale(
                bitmap,
                activity.cropConfig.maxWidth
            ).single()
            originSize.toString()
            // Lets a cancelled collecting scope stop the work between scaling and compressing.
            yield()
            val outputFile = BitmapCompressor.compress(
                compressed,
                Bitmap.CompressFormat.JPEG,
                90,
                activity.cropFile!!.absolutePath
            )
            yield()
            emit(outputFile)
        }.flowOn(Dispatchers.IO)
            .onStart {
                LoadingDialogFragment.newInstance(false).apply {
                    // Cancelling the dialog finishes the activity without going through
                    // ResultCollector.
                    onCancel = {
                        this@CropImageSaver.activity.finish()
                    }
                }.show(activity.supportFragmentManager)
            }
            .catch {
                // catch only sees exceptions from the upstream steps, not from ResultCollector.
                it.printStackTrace()
                LoadingDialogFragment.dismiss(activity.supportFragmentManager)
                ToastUtils.showToastResId(R.string.error_failed_to_generate_generate_file)
            }
            .collect(ResultCollector(activity))
    }

    class ResultCollector(
        private val activity: CropImageActivity
    ) : FlowCollector<File> {
        override suspend fun emit(value: File) {
            LoadingDialogFragment.dismiss(activity.supportFragmentManager)
            val intent = Intent().apply {
                // The result carries a file Uri pointing at the written JPEG.
                data = Uri.fromFile(value)
            }
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }
}
