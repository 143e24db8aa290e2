/*
 * Draws an invite poster on a bundled background image and writes it to disk. invoke returns a
 * cold flow, so each collection repeats the whole render: decode the asset, fetch and paste the
 * avatar, draw the invite code and name, save a JPEG, then emit the same bitmap. Avatar failures
 * are caught, so the poster still renders without one.
 */
package app.share2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.TextPaint
import utils.AppHelpers
import api.ApiClient
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.content.res.ResourcesCompat
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSources
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.image.CloseableBitmap
import compress.BitmapCompressor
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.yield
import user.User

/**
 * Renders the user's invite poster, saves it as JPEG to the output file and emits it.
 */
class InvitePosterRenderer(
    private val user: User,
    private val outputFile: File
) : Function0<Flow<Bitmap>> {
    override fun invoke(): Flow<Bitmap> = flow {
        val options = BitmapFactory.Options().apply {
            // The Canvas below draws straight into this bitmap, which requires it to be mutable.
            inMutable = true
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
        val poster = App.context.assets.open("invite_poster.png").use { input ->
            BitmapFactory.decodeStream(input, null, options)
        } ?: throw IllegalArgumentException("Required value was null.")
        Canvas(poster).also { canvas ->
            val width = poster.width

            val avatarUrl = ApiClient.ImageUrlBuilder.buildUrl(user.avatarUuid, AppHelpers.dpToPxInt(80))
            val avatarUri = avatarUrl?.let { Uri.parse(it) } ?: Uri.EMPTY
            val avatarFetch = Fresco.getImagePipeline().fetchDecodedImage(
                ImageRequestBuilder.newBuilderWithSource(avatarUri).build(), null,
                ImageRequest.RequestLevel.FULL_FETCH, null, null
            )
            try {
                // This waits synchronously for Fresco, blocking the collecting coroutine's thread
                // until the fetch finishes.
                val reference = DataSources.waitForFinalResult(avatarFetch)
                val sourceBitmap = (reference?.get() as? CloseableBitmap)?.underlyingBitmap
                val drawable = if (sourceBitmap != null) {
                    RoundedBitmapDrawableFactory.create(App.context.resources, sourceBitmap).apply {
                        setBounds(Rect(0, 0, 120, 120))
                        isCircular = true
                    }
                } else {
                    GradientDrawable().apply {
                        setColor(-7829368)
                        setBounds(Rect(0, 0, 120, 120))
                        cornerRadius = 60.0f
                    }
                }
                val saveCount = canvas.save()
                // The 120×120 avatar is drawn with its top-left corner at (100, 1337). Restoring
                // the save count afterwards keeps the later text from being shifted.
                canvas.translate(100.0f, 1337.0f)
                try {
                    drawable.draw(canvas)
                } finally {
                    canvas.restoreToCount(saveCount)
                }
                CloseableReference.closeSafely(reference)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                avatarFetch.close()
            }

            // This gives the flow a chance to be cancelled before the text is drawn and the file
            // is written.
            yield()

            val codePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                color = -14549053
                textSize = 54.0f
                typeface = ResourcesCompat.getFont(App.context, R.font.nike_futura_bold_medium)
            }
            val inviteCode = user.inviteCode ?: ""
            // The code is centred horizontally. With a width of 750 and a code measuring 250, x =
            // (750 - 250) / 2 = 250. A null code draws nothing.
            canvas.drawText(inviteCode, (width - codePaint.measureText(inviteCode)) / 2.0f, 1180.0f, codePaint)

            val namePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                color = -1
                textSize = 40.0f
                isFakeBoldText = true
            }
            // The name starts at x 255, to the right of the avatar, which ends at 100 + 120 = 220.
            canvas.drawText(user.name ?: "", 255.0f, 1384.0f, namePaint)

            BitmapCompressor.compress(poster, Bitmap.CompressFormat.JPEG, 100, outputFile.absolutePath)
            emit(poster)
        }
    }
}
