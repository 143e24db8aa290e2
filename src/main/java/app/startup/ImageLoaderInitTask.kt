package app.startup

import android.content.Context
import android.graphics.Bitmap
import app.lanravel.fumos.initializer.ApplicationInitializer
import ba.n_2
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.nativecode.NativeCodeInitializer
import java.lang.reflect.InvocationTargetException
import okhttp3.OkHttpClient
import app.storage.StoragePaths

/** 图片加载初始化 */
class ImageLoaderInitTask(
    private val context: Context,
    private val initializer: ApplicationInitializer,
) : () -> Unit {
    override fun invoke() {
        val diskCacheBuilder = f8.c_2.b_2(context, null)
        diskCacheBuilder.c = k8.j_2(StoragePaths.CacheDirectories.ImageDirectories.getImageDir())
        diskCacheBuilder.b = "fresco"
        // 200 * 1024 * 1024 = 209,715,200, kept Long by the L suffix.
        diskCacheBuilder.d = 200 * 1024 * 1024L
        val diskCacheConfig = f8.c_2(diskCacheBuilder)
        // A bare OkHttpClient, without the DNS, cookie jar and interceptors set up in
        // HttpClientInitTask.
        val okHttpClient = OkHttpClient.Builder().build()
        val pipelineBuilder = ba.j_2.b_2(context, null)
        pipelineBuilder.d = x9.c_2(okHttpClient)
        pipelineBuilder.c = diskCacheConfig
        pipelineBuilder.b = true
        val imagePipelineConfig = ba.j_2(pipelineBuilder, null)
        la.b_2.b()
        // A repeat invocation only logs the warning below; the flag is set on the first run.
        if (w8.c_2.b) {
            l8.a_2.l(
                w8.c_2::class.java,
                "Fresco has already been initialized! `Fresco.initialize(...)` should only be called 1 single time to avoid memory leaks!"
            )
        } else {
            w8.c_2.b = true
        }
        n_2.a = true
        // Read under a lock on that class; the native step runs only while the field is null.
        val nativeCodeReady = synchronized(oa.a_2::class.java) {
            oa.a_2.a != null
        }
        if (!nativeCodeReady) {
            la.b_2.b()
            // 通过反射初始化原生代码，失败时退回系统加载
            try {
                // Only these four exceptions fall back; the finally line runs either way.
                NativeCodeInitializer::class.java.getMethod("init", Context::class.java).invoke(null, context)
            } catch (e: ClassNotFoundException) {
                oa.a_2.a(oa.c_2())
            } catch (e: IllegalAccessException) {
                oa.a_2.a(oa.c_2())
            } catch (e: InvocationTargetException) {
                oa.a_2.a(oa.c_2())
            } catch (e: NoSuchMethodException) {
                oa.a_2.a(oa.c_2())
            } finally {
                la.b_2.b()
            }
        }
        val applicationContext = context.applicationContext
        ba.m_2.m(imagePipelineConfig)
        la.b_2.b()
        val controllerBuilderSupplier = w8.f_2(applicationContext, null)
        w8.c_2.a = controllerBuilderSupplier
        SimpleDraweeView.h = controllerBuilderSupplier
        la.b_2.b()
        la.b_2.b()
        i9.c_2.setGlobalLegacyVisibilityHandlingEnabled(true)
        // ARGB_8888 uses 4 bytes per pixel, so a 1000x1000 bitmap takes 4,000,000 bytes.
        SubsamplingScaleImageView.setPreferredBitmapConfig(Bitmap.Config.ARGB_8888)
    }
}
