/*
 * Maps a WeChat auth response to an AuthResult and emits it on WxEventHub's auth flow.
 */
package app.wxapi

import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth

suspend fun emitAuthResult(resp: BaseResp) {
    WxEventHub.authEvents.emit(
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                // The cast happens only on ERR_OK, and resp must then be a SendAuth.Resp so its
                // code can be read.
                val code = (resp as SendAuth.Resp).code
                WxEventHub.AuthResult.Success(code)
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                WxEventHub.AuthResult.Cancelled
            }
            else -> {
                WxEventHub.AuthResult.Error(resp.errCode)
            }
        }
    )
}
