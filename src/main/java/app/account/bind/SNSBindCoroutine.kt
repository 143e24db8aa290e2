/*
 * Binds a Weixin account using the code from a successful authorization. Either outcome closes the
 * activity: success returns RESULT_OK, and failure shows a toast and returns RESULT_CANCELED.
 */
package app.account.bind

import android.app.Activity
import app.error.catchWithCallback
import app.lanravel.fumos.network.api.user.UserApi
import app.lanravel.fumos.ui.account.bind.SNSBindActivity
import utils.ToastUtils
import app.wxapi.WxEventHub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun snsBindCoroutine(
    result: WxEventHub.AuthResult.Success,
    activity: SNSBindActivity){

    UserApi.bindWeixin(result.code)
        .flowOn(Dispatchers.IO)
        .catchWithCallback { message ->
            ToastUtils.showToast(message)
            // Unlike the phone binding flow, a failure here also finishes the activity, with
            // RESULT_CANCELED.
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
        }
        .collect {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
}
