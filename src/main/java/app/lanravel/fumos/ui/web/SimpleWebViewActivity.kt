/*
 * Shows a single WebView screen opened through the companion's start, which passes the URL and an
 * animation type as intent extras. onCreate puts a new WebView into the container, configures it,
 * attaches the two inner clients and loads the URL. Both clients send load progress to
 * updateProgress, which keeps the last value in the progress field and animates the toolbar's
 * progress bar. onDestroy detaches and destroys the WebView.
 */
package app.lanravel.fumos.ui.web

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.base.BaseActivity
import app.ui.binding.ProgressToolbarBinding as ActivitySimpleWebBinding
import app.dalroro.dialog.FumosAlertDialog
import li.etc.skycommons.os.isNightMode
import web.WebProgressHideListener

/**
 * 简单的 [WebView] 页面。
 */
class SimpleWebViewActivity : BaseActivity(R.layout.activity_simple_web) {
    /**
     * Resolved lazily from the first child of android.R.id.content, so it works only once that
     * child exists; if it does not, the access throws IllegalArgumentException.
     */
    val binding: ActivitySimpleWebBinding by lazy(LazyThreadSafetyMode.NONE) {
        // 绑定 setContentView 填充的布局根视图
        val childAt = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
            ?: throw IllegalArgumentException("viewBindingRes \u9700\u8981\u7528 Activity(@LayoutRes int contentLayoutId) \u6784\u9020\u65b9\u6cd5\u521d\u59cb\u5316")
        ActivitySimpleWebBinding.bind(childAt)
    }

    /**
     * Last value handed to updateProgress, used to skip repeated equal values; a page start resets
     * it to 0.
     */
    private var progress = 0

    lateinit var webView: WebView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read with the same literal key that start writes, so both must change together; a null
        // or empty value leaves the page blank.
        val url = intent.getStringExtra("SimpleWebViewActivity.INTENT_WEB_URL")

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // Built in code and added at full size, so onDestroy must remove and destroy it itself.
        webView = WebView(binding.container.context)
        binding.container.addView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        webView.settings.apply {
            @Suppress("DEPRECATION")
            setDatabaseEnabled(false)
            // 设置WebView可以使用JavaScript
            javaScriptEnabled = true
            // 允许 JavaScript 自动打开窗口
            javaScriptCanOpenWindowsAutomatically = true
            // 关闭内置缩放控件
            builtInZoomControls = false

            /** 禁止 WebView 内进行文件操作。 */
            allowFileAccess = false

            domStorageEnabled = true
            setGeolocationEnabled(true)

            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

            // forceDark exists from API 29, and below that the page keeps its own colors. The
            // value follows night mode only when onCreate runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                forceDark = if (resources.isNightMode) WebSettings.FORCE_DARK_ON else WebSettings.FORCE_DARK_OFF
            }
        }

        webView.webChromeClient = ChromeClient()
        webView.webViewClient = WebClient()

        if (!url.isNullOrEmpty()) {
            webView.loadUrl(url)
            webView.requestFocus()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The WebView is detached from its parent before destroy(), because the platform expects
        // destroy() to run on a WebView that is no longer in the view hierarchy.
        webView.removeAllViews()
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.destroy()
    }


    inner class ChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            updateProgress(this@SimpleWebViewActivity, newProgress)
        }

        /**
         * Returning true means the app shows the dialog, and the page's script waits until
         * result.confirm() runs. That is why the dialog cannot be cancelled and has only the OK
         * button.
         */
        override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
            FumosAlertDialog.Builder(this@SimpleWebViewActivity).apply {
                alertParams.message = message
                setPositiveButton(R.string.word_dialog_ok) { _, _ -> result.confirm() }
                alertParams.cancelable = false

                show()
            }

            return true
        }

        /**
         * Works like onJsAlert, except that OK confirms, so the page's confirm() returns true, and
         * Cancel cancels, so it returns false.
         */
        override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
            FumosAlertDialog.Builder(this@SimpleWebViewActivity).apply {
                alertParams.message = message
                setPositiveButton(R.string.word_dialog_ok) { _, _ -> result.confirm() }
                setNegativeButton(R.string.word_dialog_cancel) { _, _ -> result.cancel() }
                alertParams.cancelable = false

                show()
            }

            return true
        }
    }

    inner class WebClient : WebViewClient() {
        /**
         * Any certificate error cancels the load, and the user gets no option to proceed.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
            handler.cancel()
        }

        /**
         * Takes focus back once the page has loaded and copies the page title into the toolbar.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            view.requestFocus()
            binding.textView.text = view.title
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            updateProgress(this@SimpleWebViewActivity, 0)
        }
    }


    companion object SimpleWebViewCompanion {
        /** 启动 [SimpleWebViewActivity] */
        fun start(context: Context, webUrl: String?) {
            if (webUrl.isNullOrEmpty()) return
            val intent = Intent(context, SimpleWebViewActivity::class.java).apply {
                putExtra("BaseActivity.INTENT_ANIMATION_TYPE", 1)

                putExtra("SimpleWebViewActivity.INTENT_WEB_URL", webUrl)
            }

            context.startActivity(intent)
        }

        /**
         * Writes the activity's field and views directly, so it must run on the main thread, where
         * WebView client callbacks arrive.
         */
        private fun updateProgress(activity: SimpleWebViewActivity, newProgress: Int) {
            // A value of 0 means a page has started, so the bar is shown and set at once instead
            // of animating backwards.
            if (newProgress == 0) {
                activity.progress = 0
                activity.binding.progressBar.visibility = View.VISIBLE
                activity.binding.progressBar.progress = activity.progress
                return
            }

            // Duplicate values are ignored; for example, two callbacks reporting 70 start only one
            // animation.
            if (activity.progress == newProgress) return
            activity.progress = newProgress

            // Animates from the bar's current value to the new one over 400 ms.
            // setAutoCancel(true) cancels an older animator still running on the same bar and
            // property, so a jump to 80 during a 10-to-40 run does not fight it.
            val animation = ObjectAnimator.ofInt(activity.binding.progressBar, "progress", activity.progress).apply {
                interpolator = DecelerateInterpolator()
                setAutoCancel(true)
                duration = 400
            }

            // Only the animation that reaches 100 gets WebProgressHideListener, while earlier
            // animations just move the bar.
            if (activity.progress == 100) {
                animation.addListener(WebProgressHideListener(activity))
            }

            animation.start()
        }
    }
}
