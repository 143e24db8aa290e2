/*
 * Sends a push-setting change through UserApi and then reloads settings, in a coroutine launched
 * on AppScope that the caller does not wait for. Both requests run on Dispatchers.IO, and errors
 * go to MessageLogger, which shows them as toasts.
 */
package app.install

import app.coroutine2.AppScope
import app.error.catchWithCallback
import app.lanravel.fumos.network.api.user.UserApi
import settings.ListItemModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import utils.ToastUtils

object PushSettings {

    private object MessageLogger : (String) -> Unit {
        override fun invoke(message: String) {
            ToastUtils.showToast(message)
        }
    }

    fun settingPushUpdate(setting: ListItemModel) {
        AppScope.launch {
            flow {
                UserApi.settingPushUpdate(
                    setting
                ).single()
                // The reload starts only after the update's single() returns; single() fails
                // unless its flow yields exactly one value.
                UserApi.getSettings().single()
                emit(Unit)
            }.flowOn(Dispatchers.IO)
                .catchWithCallback(MessageLogger)
                .collect()
        }

    }
}
