/*
 * Contract that opens the camera app to capture a photo into a caller-supplied Uri and reports
 * success. It always launches the camera, and success depends only on the result code.
 */
package contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

/**
 * 拍摄相机
 */
open class TakePictureContract : ActivityResultContract<Uri, Boolean>() {

    final override fun getSynchronousResult(
        context: Context,
        input: Uri
    ): SynchronousResult<Boolean>? {
        // There is no shortcut result: every call launches the camera.
        return null
    }

    override fun createIntent(context: Context, input: Uri): Intent {
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, input)
    }

    final override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // The returned intent is ignored; the photo, if taken, is in the input Uri.
        return resultCode == Activity.RESULT_OK
    }
}
