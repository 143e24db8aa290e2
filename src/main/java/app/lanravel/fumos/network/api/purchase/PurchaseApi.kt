/*
 * Builds purchase requests with ApiClient, sends each through SkyHttpClient.fetch, and maps every
 * response emitted by the resulting Flow through ApiResponseParser into a typed result. The object
 * keeps no state of its own, so the functions can be called independently.
 */
package app.lanravel.fumos.network.api.purchase

import app.lanravel.fumos.network.request.JsonRequestParams
import api.ApiClient
import download.SkyHttpClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import network.ApiResponseParser
import order.CreateOrderResult
import product.ProductsResponse

object PurchaseApi {
    // Purchase/VIP order APIs.
    suspend fun vipProducts(): Flow<ProductsResponse> = SkyHttpClient.fetch(
        ApiClient.request("/v1/iap/weixin/vip-products").get(),
    ).map { response ->
        ApiResponseParser.parseResponse(response, ProductsResponse::class.java)
    }

    /**
     * Sends the out_trade_no as a JSON POST body.
     */
    suspend fun weixinCompleteOrder(outTradeNo: String): Flow<Unit> = SkyHttpClient.fetch(
        ApiClient.request("/v1/iap/weixin/verifications").post(
            JsonRequestParams().also { params ->
                params.put("out_trade_no", outTradeNo)
            }.toJSONString(),
        ),
    ).map { response ->
        ApiResponseParser.decodeEnvelope(response, Void::class.java)
        // The envelope is decoded with Void as the body type and the result is dropped, so each
        // response becomes Unit.
        Unit
    }

    /**
     * The product_id goes in a JSON POST body, and the reply is parsed into CreateOrderResult.
     */
    suspend fun weixinCreateOrder(productId: String): Flow<CreateOrderResult> = SkyHttpClient.fetch(
        ApiClient.request("/v1/iap/weixin/createorder").post(
            JsonRequestParams().also { params ->
                params.put("product_id", productId)
            }.toJSONString(),
        ),
    ).map { response ->
        ApiResponseParser.parseResponse(response, CreateOrderResult::class.java)
    }
}
