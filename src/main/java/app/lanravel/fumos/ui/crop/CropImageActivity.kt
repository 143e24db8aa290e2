/*
 * Shows a crop screen for the image Uri in the intent data, using the CropConfig passed as an
 * extra. If either input is missing, it shows a toast and finishes. Otherwise it wires three
 * buttons to dispatchers with action codes 11, 10 and 12, picks the output file, and loads the
 * image asynchronously. The aspect ratio is applied later, whenever the window gains focus.
 */
package app.lanravel.fumos.ui.crop

import android.net.Uri
import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import app.click.ViewClickDispatcher
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.base.BaseActivity
import app.ui.binding.CropImageBinding
import app.account.bind.ClickHandler
import app.captcha.flow.ClickDispatcher
import app.crop.launcher.CropImageLoader
import app.storage.StoragePaths

import utils.ToastUtils

import java.io.File

class CropImageActivity : BaseActivity(R.layout.crop_image) {
    companion object {}
    /**
     * The lazy is unsynchronized, and inflation happens on the first read of binding, which is the
     * setContentView call.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) {
        CropImageBinding.inflate(layoutInflater)
    }
    val binding by bindingLazy

    lateinit var cropConfig: CropConfig
    var cropFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 获取参数
        val uri: Uri?
        try {
            uri = intent.data
            // requireNotNull throws when the extra is absent, and that lands in the same catch as
            // a null Uri.
            cropConfig = requireNotNull(intent.getParcelableExtra("INTENT_CROP_CONFIG"))
            if (uri == null) {
                throw Exception("imageUri null")
            }
        } catch (ex: Exception) {
            ToastUtils.show(R.string.crop_uri_null)
            // Returning after finish leaves the content view unset, cropFile null and cropConfig
            // possibly uninitialized.
            finish()
            return
        }

        setContentView(binding.root)

        // 监听器按序号分派到对应操作
        binding.leftImage.setOnClickListener(ClickHandler(this, 11))

        binding.extraImage.setOnClickListener(ClickDispatcher(this, 10))

        binding.rightImage.setOnClickListener(ViewClickDispatcher(this, 12))

        // 指定了路径则使用，否则新建裁切文件
        cropFile = if (cropConfig.outputPath.isNullOrEmpty())
            StoragePaths.CacheDirectories.ImageDirectories.getNewCrop()
        else {
            File(cropConfig.outputPath)
        }

        // uri is non-null here because the null case returned above.
        val loader = CropImageLoader(this, uri!!)
        // load runs as a coroutine once the lifecycle is at least CREATED and is cancelled when
        // the activity is destroyed.
        lifecycleScope.launchWhenCreated { loader.load() }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // This runs on every focus gain, so the ratio is re-applied each time.
        if (hasFocus) {
            // This guards the case where onCreate finished early before assigning cropConfig.
            if (::cropConfig.isInitialized) {
                // For example, 16 and 9 lock the view to 16:9, while 16 and 0 leave cropping free.
                if (cropConfig.aspectRatioX != 0 && cropConfig.aspectRatioY != 0) {
                    binding.cropView.setAspectRatio(cropConfig.aspectRatioX, cropConfig.aspectRatioY)
                } else {
                    binding.cropView.setFixedAspectRatio(false)
                }
            }
        }
    }

}
