/*
 * Configures Fresco's image pipeline at startup and sets global options for Drawee views and
 * SubsamplingScaleImageView. Images are cached on disk in a "fresco" folder under the app image
 * directory, fetched with OkHttp and downsampled on decode. They are held in Java buffer memory
 * and processed by the Java transcoder.
 */
package app.startup

import android.content.Context
import android.graphics.Bitmap
import app.lanravel.fumos.initializer.ApplicationInitializer
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.DraweeView
import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.ImageTranscoderType
import com.facebook.imagepipeline.core.MemoryChunkType
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import okhttp3.OkHttpClient
import app.storage.StoragePaths

/** 图片加载初始化 */
class ImageLoaderInitTask(
    private val context: Context,
    private val initializer: ApplicationInitializer,
) : () -> Unit {
    override fun invoke() {
        val diskCacheConfig = DiskCacheConfig.newBuilder(context)
            .setBaseDirectoryPath(StoragePaths.CacheDirectories.ImageDirectories.getImageDir())
            .setBaseDirectoryName("fresco")
            .setMaxCacheSize(200 * 1024 * 1024L)
            .build()
        // This plain client has none of the DNS, cookie jar or interceptors set up in
        // HttpClientInitTask, so image downloads bypass them.
        val okHttpClient = OkHttpClient.Builder().build()
        val pipelineBuilder = ImagePipelineConfig.newBuilder(context)
            .setNetworkFetcher(OkHttpNetworkFetcher(okHttpClient))
            .setMainDiskCacheConfig(diskCacheConfig)
            .setDownsampleEnabled(true)
        // Fresco's native libraries are not on this host: its Java memory, transcoder and decoders.
        pipelineBuilder.experiment().setNativeCodeDisabled(true)
        pipelineBuilder.setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
            .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
        // A repeat invocation only logs Fresco's warning; the native step falls back to the system
        // loader when NativeCodeInitializer cannot run.
        Fresco.initialize(context, pipelineBuilder.build(), null, false)
        DraweeView.setGlobalLegacyVisibilityHandlingEnabled(true)
        // ARGB_8888 takes 4 bytes per pixel, so a 1000x1000 tile occupies about 4 MB.
        SubsamplingScaleImageView.setPreferredBitmapConfig(Bitmap.Config.ARGB_8888)
    }
}
