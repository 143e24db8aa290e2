/*
 * Maps a WeChat pay response's error code to a PayResult and emits it on the hub's pay flow.
 */
package app.wxapi

import com.tencent.mm.opensdk.modelbase.BaseResp

suspend fun emitPayResult(resp: BaseResp) {
    WxEventHub.payEvents.emit(
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> WxEventHub.PayResult.Success
            BaseResp.ErrCode.ERR_USER_CANCEL -> WxEventHub.PayResult.Cancelled
            else -> WxEventHub.PayResult.Error(resp.errCode)
        }
    )
}
