/*
 * Fetches an image's encoded bytes through Fresco and delivers them to a caller's DataSubscriber.
 * The subscriber is notified on the main thread through Fresco's UI-thread executor. A single
 * instance, created when the class loads, is returned by getInstance.
 */
package download

import android.content.Context
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.memory.PooledByteBuffer
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSubscriber
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest

/**
 * Saves an image through Fresco's pipeline: the encoded bytes of the request (from cache or
 * network) go to the subscriber, which writes them out (see drawee.ImageFileSubscriber). The
 * subscriber is called on the main thread.
 */
class ImageDownloader private constructor() {

    /** With no request there is nothing to fetch, and the subscriber is not called. */
    fun saveImage(
        context: Context,
        imageRequest: ImageRequest?,
        callerContext: Any?,
        subscriber: DataSubscriber<CloseableReference<PooledByteBuffer>>,
    ) {
        // A null request returns early, so no data source is created and the subscriber never
        // hears back.
        val request = imageRequest ?: return
        Fresco.getImagePipeline().fetchEncodedImage(request, callerContext)
            .subscribe(subscriber, UiThreadImmediateExecutorService.getInstance())
    }

    companion object {
        /**
         * Created eagerly with the companion, so getInstance never has to synchronize.
         */
        private val instance = ImageDownloader()

        @JvmStatic
        fun getInstance(): ImageDownloader = instance
    }
}
