/*
 * Suspends only until the order request flow completes, not until the payment ends: the PayReq is
 * sent from inside collect, and the function then returns.
 */
package app.plugin

import android.app.Activity
import app.error.catchWithCallback
import app.lanravel.fumos.network.api.purchase.PurchaseApi
import com.tencent.mm.opensdk.modelpay.PayReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import utils.ToastUtils

/**
 * WeChat Pay for a VIP product: the server creates the order (POST /v1/iap/weixin/createorder) and
 * its fields go to WeChat as a PayReq; WXPayEntryActivity receives WeChat's answer. The order's
 * out_trade_no rides along in extData, so the answer carries it back. A failed order closes
 * [activity] with the server's message. Returns the order's out_trade_no, which the server verifies
 * once WeChat reports the payment (null when no order was made).
 */
suspend fun InstalledPlugin.pay(activity: Activity, productId: String): String? {
    // Set in collect before sendReq, so the order is returned even when WeChat could not be
    // reached.
    var outTradeNo: String? = null
    PurchaseApi.weixinCreateOrder(productId)
        .flowOn(Dispatchers.IO)
        .catchWithCallback { message ->
            ToastUtils.showToast(message)
            // The error ends the flow with no order, so after closing the activity the function
            // returns null.
            activity.finish()
        }
        .collect { order ->
            outTradeNo = order.outTradeNo
            val req = PayReq().apply {
                appId = order.appId
                partnerId = order.partnerId
                prepayId = order.prepayId
                packageValue = order.packageValue
                nonceStr = order.nonceStr
                timeStamp = order.timeStamp
                sign = order.sign
                extData = order.outTradeNo
            }
            // A null api gives null, which, like false, closes the activity without a payment.
            if (api?.sendReq(req) != true) {
                activity.finish()
            }
        }
    return outTradeNo
}
