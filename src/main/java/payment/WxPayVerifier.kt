/*
 * Completes a WeChat Pay order for productId through PurchaseApi and then closes the owning
 * activity. On success it returns RESULT_OK carrying productUid; on an error it shows a toast
 * first.
 */
package payment

import android.app.Activity
import android.content.Intent
import app.lanravel.fumos.R
import app.lanravel.fumos.network.api.purchase.PurchaseApi
import app.lanravel.fumos.ui.payment.WXPayPaymentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import app.error.catchWithCallback
import utils.ToastUtils

/**
 * WXPayPaymentActivity — 微信支付结果验证器
 *
 * 调用 PurchaseApi.weixinCompleteOrder() 并处理结果。
 */
class WxPayVerifier(
    private val productId: String,
    private val activity: WXPayPaymentActivity,
) {
    suspend fun verify() {
        // flowOn moves only the upstream API call to Dispatchers.IO, so the onStart label update
        // and the collect block still run in the caller's context.
        PurchaseApi.weixinCompleteOrder(productId)
            .flowOn(Dispatchers.IO)
            .onStart {
                activity.binding.labelText.setText(R.string.payment_paying)
            }
            .catchWithCallback { message ->
                ToastUtils.show(message)
                activity.finish()
            }
            .collect {
                // The caller reads the product uid from the bundle_uuid extra.
                activity.setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("bundle_uuid", activity.productUid)
                })
                activity.finish()
            }
    }
}
