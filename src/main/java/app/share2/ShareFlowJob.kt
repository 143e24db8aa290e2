/*
 * Runs the share-info request on the IO dispatcher and reports the given channel back through
 * onSuccess.
 */
package app.share2

import app.error.catchWithCallback
import app.lanravel.fumos.network.api.share.ShareApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import utils.ToastUtils

object ShareFlowJob  {
    suspend fun execute(
        params: Map<String, String>,
        onSuccess: (channel: String) -> Unit,
        channel: String,
    ) {
        ShareApi.info(params)
            .flowOn(Dispatchers.IO)
            .catchWithCallback { message ->
                ToastUtils.showToast(message)
                // On error the message is toasted and onSuccess still runs, so the share continues
                // even when the request fails.
                onSuccess(channel)
            }.collect {
                // Runs once for each value the flow emits.
                onSuccess(channel)
            }
    }
}
