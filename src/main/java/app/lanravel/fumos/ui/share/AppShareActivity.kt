/*
 * Runs the share screen, giving the share flow a thumbnail loader and a logo bitmap, and builds
 * the intent that opens the screen. The logo is decoded from a drawable the first time it is used
 * and then kept for the life of the activity. The companion exposes the logo and one shared intent
 * factory, which stores the share entity as JSON under the "JSON" extra.
 */
package app.lanravel.fumos.ui.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.lanravel.fumos.R
import com.alibaba.fastjson.JSON
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import entity.ShareEntity
import share.ShareActivity
import app.share2.ThumbnailBitmapFlow

class AppShareActivity : ShareActivity() {

    /**
     * NONE means there is no locking, so the first access must come from a single thread.
     */
    private val logoBitmap: Bitmap by lazy(LazyThreadSafetyMode.NONE) {
        BitmapFactory.decodeResource(resources, R.drawable.ic_logo_round)
    }

    companion object {
        @JvmField
        val FACTORY = ShareIntentFactory()

        @JvmStatic
        fun getLogoBitmap(activity: AppShareActivity): Bitmap {
            return activity.logoBitmap
        }
    }

    override suspend fun loadThumbBitmap(imageUri: Uri): Flow<Bitmap> {
        return ThumbnailBitmapFlow(imageUri, this).create()
    }

    class ShareIntentFactory {
        fun createIntent(context: Context, shareEntity: ShareEntity): Intent {
            return Intent(context, AppShareActivity::class.java).also {
                // If this activity is already in the back stack, the activities above it are
                // cleared, and the existing instance receives the intent instead of a new one
                // being created.
                it.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
                it.putExtra("JSON", JSON.toJSONString(shareEntity))
            }
        }
    }
}
