/*
 * Binds a mobile number with one network call. On an emission the activity returns RESULT_OK and
 * closes; on an error the message is shown as a toast and the activity stays open.
 */
package app.account.bind

import android.app.Activity
import app.error.catchWithCallback
import app.lanravel.fumos.network.api.user.UserApi
import app.lanravel.fumos.ui.account.bind.AccountPhoneNumberActivity
import utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun phoneBindCoroutine(
    mobile: String,
    activity: AccountPhoneNumberActivity
){
    // flowOn moves only the upstream request to IO. collect runs in the caller's context, so
    // finishing the activity happens there.
    UserApi.bindMobileOneStep(mobile)
            .flowOn(Dispatchers.IO)
            .catchWithCallback { message ->
                ToastUtils.showToast(message)
            }
            .collect {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
}
