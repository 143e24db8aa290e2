/*
 * Starts a payment for a product uid passed in the intent, then closes or verifies once a pay
 * event arrives. onCreate first checks the uid and that the payment plugin is installed, and
 * finishes if either check fails. Next it registers the back callback and subscribes to
 * WxEventHub.payEvent, then launches pay, whose result is stored in extraOrderId. A success event
 * is verified through WxPayVerifier only when that order id is already set. Back must be pressed
 * twice within two seconds to leave.
 */
package app.lanravel.fumos.ui.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import app.lanravel.fumos.App
import app.lanravel.fumos.ui.base.BaseActivity

import app.lanravel.fumos.R

import app.ui.binding.TextOverlayBinding
import app.wxapi.WxEventHub
import app.lifecycle.flow.collectInOwner

import kotlinx.coroutines.launch

import utils.ToastUtils
import app.plugin.InstalledPlugin
import app.plugin.pay
import payment.WxPayVerifier

import li.etc.skycommons.os.WindowStyler

class WXPayPaymentActivity : BaseActivity(R.layout.text_overlay) {

    /**
     * Set from the KEY_UID extra in onCreate. A missing or empty value aborts the screen.
     */
    lateinit var productUid: String

    /**
     * Binds the first child of the content view, which exists because the layout is passed to the
     * BaseActivity constructor. LazyThreadSafetyMode.NONE means it must only be read on the main
     * thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        val childAt = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
            ?: throw IllegalArgumentException("viewBindingRes \u9700\u8981\u7528 Activity(@LayoutRes int contentLayoutId) \u6784\u9020\u65b9\u6cd5\u521d\u59cb\u5316")
        TextOverlayBinding.bind(childAt)
    }
    private lateinit var weixinPayUtil: InstalledPlugin
    private val backPressCallback = WXPayBackPressCallback()
    /**
     * Starts at 0, so the first press always gives a difference above 2000 and shows the warning.
     */
    private var lastBackPressTime: Long = 0

    /**
     * Stays null until pay returns. A success event that arrives before then finishes the screen
     * instead of verifying.
     */
    private var extraOrderId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowStyler.applySystemBarsWithDefaults(window)

        // Each failed check throws, and the catch finishes and returns before any callback or
        // subscription is registered.
        try {
            productUid = intent.getStringExtra(KEY_UID) ?: ""
            if (productUid.isEmpty()) throw Exception("productUid null")
            weixinPayUtil = InstalledPlugin()
            weixinPayUtil.register(applicationContext)
            // The toast is shown first, and `also` then throws to abort.
            if (!weixinPayUtil.isInstalled())
                ToastUtils.showToast(App.context.getString(R.string.msg_open_wxpay))
                .also { throw Exception("WeixinPayUtil in not install") }
        } catch (e: Exception) {
            e.printStackTrace()
            finish(); return
        }

        onBackPressedDispatcher.addCallback(this, backPressCallback)

        // 订阅支付回调事件
        WxEventHub.payEvent.collectInOwner(this, Lifecycle.State.CREATED) {
            // A payment WeChat reports paid is verified with the server by its order; any other
            // pay event closes this screen, while the lifecycle is at least CREATED.
            val orderId = extraOrderId
            if (it is WxEventHub.PayResult.Success && orderId != null) WxPayVerifier(orderId, this).verify() else finish()
        }

        val uid = productUid
        // extraOrderId is read when each event arrives, so it only counts once this coroutine has
        // stored it.
        lifecycleScope.launch {
            extraOrderId = weixinPayUtil.pay(this@WXPayPaymentActivity, uid)
        }
    }

    private inner class WXPayBackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // With the last warning at 10000 ms, a press at 11500 gives 1500, which is not above
            // 2000, so the screen exits. A press at 12100 gives 2100, which shows the toast again
            // and restarts the timer.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                // If the current time exceeds the specified interval, display the toast and start the timer
                ToastUtils.showToastResId(R.string.msg_quit_app_warning)
                lastBackPressTime = System.currentTimeMillis()
            } else {
                // The callback is removed first so that onBackPressed reaches the next handler
                // instead of this one again.
                remove()
                onBackPressed()
            }
        }
    }

    companion object {
        private const val KEY_UID = "bundle_product_uid"

        fun createIntent(context: Context, productUid: String): Intent {
            val intent = Intent(context, WXPayPaymentActivity::class.java)
            intent.putExtra("BaseActivity.INTENT_ANIMATION_TYPE", 4)
            // SINGLE_TOP together with CLEAR_TOP reuses an existing instance in the task and
            // clears the activities above it.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra(KEY_UID, productUid)
            return intent
        }
    }
}
