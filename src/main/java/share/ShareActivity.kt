/*
 * Turns a JSON share request from the launching intent into a share on Weibo, QQ or Qzone, or
 * WeChat, then closes itself when the share ends. onCreate parses the entity and picks a helper by
 * shareChannel. It then branches on shareType: 1 sends a web page with title, description, url and
 * thumbnail, 2 sends a local image, and any other value finishes at once. The three listeners each
 * end the activity and set RESULT_OK only on success, so callers learn the outcome from the
 * activity result. QQ and Weibo results return through onActivityResult, which passes them to the
 * helper that onCreate stored in a field.
 */
package share

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.image2.HttpUrlChecker
import app.qqshare.QqShareHelper
import app.share.WeiboShare
import app.wxapi.ImageCompressor
import com.alibaba.fastjson.JSON
import app.lanravel.fumos.R
import com.sina.weibo.sdk.share.WbShareCallback
import com.tencent.connect.common.Constants
import com.tencent.tauth.DefaultUiListener
import com.tencent.tauth.UiError
import base.BaseActivity2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import li.etc.skycommons.os.WindowStyler
import entity.ShareEntity

abstract class ShareActivity : BaseActivity2() {
    /**
     * Set only by a successful parse in onCreate, which returns right after finish on failure, so
     * later code can rely on it being initialized.
     */
    protected lateinit var shareEntity: ShareEntity

    /**
     * Handed to QqShareHelper when it is built. Completion is its only path to RESULT_OK, an error
     * shows the message from the Tencent SDK, and cancel just closes.
     */
    private val qqListener = object : DefaultUiListener() {
        override fun onComplete(response: Any) {
            setResult(Activity.RESULT_OK)
            finish()
        }

        override fun onError(error: UiError) {
            Toast.makeText(this@ShareActivity, error.errorMessage, Toast.LENGTH_SHORT).show()
            finish()
        }

        override fun onCancel() {
            finish()
        }
    }

    /**
     * Serves both WeChat channels through ImageCompressor. Its error callback carries no details,
     * so it shows a fixed toast before closing.
     */
    private val wechatListener = object : ImageCompressor.Callback2 {
        override fun onError() {
            Toast.makeText(this@ShareActivity, "微信分享失败", Toast.LENGTH_SHORT).show()
            finish()
        }

        override fun onSuccess() {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Reached only through doResultIntent in onActivityResult, so Weibo outcomes depend on that
     * forwarding.
     */
    private val weiboListener = object : WbShareCallback {
        override fun onComplete() {
            setResult(Activity.RESULT_OK)
            finish()
        }

        override fun onError(error: com.sina.weibo.sdk.common.UiError) {
            Toast.makeText(this@ShareActivity, error.errorMessage, Toast.LENGTH_SHORT).show()
            finish()
        }

        override fun onCancel() {
            finish()
        }
    }

    /**
     * Both stay null unless onCreate took the matching channel. The null checks in
     * onActivityResult route each result only to a helper that was actually created.
     */
    private var qqHelper: QqShareHelper? = null
    private var weiboHelper: WeiboShare? = null

    /**
     * Every exit goes through here, including the listeners and each early return in onCreate. So
     * the activity always closes without animation, matching the zero transition set on open.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (qqHelper != null) {
            // Only the QQ and Qzone request codes are forwarded, so unrelated results never reach
            // the QQ helper.
            if (requestCode == Constants.REQUEST_QQ_SHARE || requestCode == Constants.REQUEST_QZONE_SHARE) {
                qqHelper?.onActivityResultData(requestCode, resultCode, data)
            }
        }

        if (weiboHelper != null) {
            // Unlike the QQ branch, there is no request code filter here. While weiboHelper is
            // set, every result is handed to the Weibo API.
            weiboHelper?.wbApi?.doResultIntent(data, this.weiboListener)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)

        // A missing extra, malformed JSON and JSON that parses to null all land in the catch. The
        // return is required because shareEntity stays uninitialized, and reading it later would
        // throw.
        shareEntity = try {
            JSON.parseObject(intent.getStringExtra("JSON"), ShareEntity::class.java)
                ?: throw Exception("ShareEntity null")
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
            return
        }

        // The layout and transparent system bars are applied only after a good parse, so a bad
        // request never shows the dialog.
        setContentView(R.layout.dialog_share)
        WindowStyler.applySystemBars(
            window,
            statusBarColor = 0,
            navigationBarColor = 0,
            isLightAppearance = false,
            isContrastEnforced = false
        )

        // An unknown channel finishes without calling setResult, as does an unknown shareType in
        // each branch. The caller therefore gets the default canceled result.
        when (shareEntity.shareChannel) {
            "weibo" -> {
                weiboHelper = WeiboShare(this)
                // The helper is stored before the install check so later calls can assert it is
                // non-null. If the app is missing, a toast is shown and nothing is shared.
                if (!weiboHelper!!.isWbAppInstalled()) {
                    Toast.makeText(this, getText(R.string.share_fail_not_installed_weibo), Toast.LENGTH_SHORT).show()
                    finish()
                    return
                }
                when (shareEntity.shareType) {
                    1 -> {
                        lifecycleScope.launch {
                            // The thumbnail is loaded on the IO dispatcher. If the flow throws,
                            // catch emits the bundled app image, so the web page share still gets
                            // a bitmap.
                            loadThumbBitmap(shareEntity.thumbUri)
                                .flowOn(Dispatchers.IO)
                                .catch { emit(BitmapFactory.decodeResource(resources, R.drawable.app_image)) }
                                .collect { bitmap ->
                                    weiboHelper?.share(
                                        this@ShareActivity,
                                        shareEntity.title.orEmpty(),
                                        null,
                                        WeiboShare.WebPageInfo(
                                            shareEntity.title,
                                            shareEntity.desc,
                                            bitmap!!,
                                            shareEntity.url
                                        )
                                    )
                                }
                        }
                    }
                    2 -> weiboHelper?.share(this, shareEntity.desc.orEmpty(), shareEntity.imageLocalPath, null)
                    else -> finish()
                }
            }
            "qq", "qzone" -> {
                qqHelper = QqShareHelper(this, getString(R.string.app_name), qqListener)
                // The Tencent SDK must initialize before any share call. Otherwise the activity
                // closes after a toast.
                if (!qqHelper!!.initTencent()) {
                    Toast.makeText(this, getText(R.string.share_fail_not_installed_weixin), Toast.LENGTH_SHORT).show()
                    finish()
                    return
                }
                // QQ and Qzone share one helper, and this flag only picks which of each paired
                // share method runs.
                val isQzone = shareEntity.shareChannel == "qzone"
                when (shareEntity.shareType) {
                    1 -> {
                        // If thumbUri fails the http check, thumb is empty and the fixed logo URL
                        // below is sent. If it passes, thumbUrl is sent, or the logo again when
                        // thumbUrl is null or empty.
                        val thumb: String =
                            if (HttpUrlChecker.isHttpUrl(shareEntity.thumbUri)) shareEntity.thumbUrl.orEmpty() else ""
                        // Fall back to a fixed logo image when the entity has no usable thumbnail
                        val imageUrl = if (thumb.isEmpty()) "https://images.example/app_logo" else thumb
                        if (isQzone) {
                            qqHelper!!.shareWebToQzone(shareEntity.title, shareEntity.desc, shareEntity.url, imageUrl)
                        } else {
                            qqHelper!!.shareWebToQQ(shareEntity.title, shareEntity.desc, shareEntity.url, imageUrl)
                        }
                    }
                    2 -> {
                        if (isQzone) {
                            qqHelper!!.shareImageToQzone(shareEntity.imageLocalPath)
                        } else {
                            qqHelper!!.shareImageToQQ(shareEntity.imageLocalPath)
                        }
                    }
                    else -> finish()
                }
            }
            "weixin", "weixin_timeline" -> {
                val imageCompressor = ImageCompressor(wechatListener)
                // Registration must succeed before any WeChat call. On failure the activity closes
                // without sharing.
                if (!imageCompressor.register(this)) {
                    Toast.makeText(this, getText(R.string.share_fail_wrong_or_not_supported), Toast.LENGTH_SHORT).show()
                    finish()
                    return
                }
                when (shareEntity.shareType) {
                    1 -> {
                        lifecycleScope.launch {
                            // This uses the same thumbnail flow and fallback as Weibo. timeline is
                            // true only for weixin_timeline, which is how one compressor serves
                            // both channels.
                            loadThumbBitmap(shareEntity.thumbUri)
                                .flowOn(Dispatchers.IO)
                                .catch { emit(BitmapFactory.decodeResource(resources, R.drawable.app_image)) }
                                .collect { bitmap ->
                                    imageCompressor.shareWebPage(
                                        bitmap,
                                        url = shareEntity.url,
                                        title = shareEntity.title,
                                        desc = shareEntity.desc,
                                        timeline = shareEntity.shareChannel == "weixin_timeline",
                                    )
                                }
                        }
                    }
                    2 -> {
                        // This runs inside lifecycleScope, so it is cancelled if the activity is
                        // destroyed before it finishes.
                        lifecycleScope.launch {
                            shareImageToWechat(
                                shareEntity,
                                this@ShareActivity,
                                imageCompressor
                            )
                        }
                    }
                    else -> finish()
                }
            }
            else -> finish()
        }
    }

    // Provides the thumbnail for web page shares; failures fall back to the app image.
    protected abstract suspend fun loadThumbBitmap(uri: Uri): Flow<Bitmap?>
}
