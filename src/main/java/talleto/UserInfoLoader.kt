/*
 * Requests the current user once and refreshes the fragment's header for each response. Error
 * messages passed to the callback are shown as toasts.
 */
package talleto

import app.lanravel.fumos.network.api.user.UserApi
import app.lanravel.fumos.ui.self.vip.TalleToFragment
import app.error.catchWithCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import utils.ToastUtils
import user.UserResponse as UsersResponse

class UserInfoLoader(private val fragment: TalleToFragment) {

    /**
     * Only the upstream request runs on Dispatchers.IO; collection and the header update run in
     * the caller's context.
     */
    suspend fun load() {
        UserApi.getUser(false)
            .flowOn(Dispatchers.IO)
            .catchWithCallback(MessageLogger)
            .collect(RefreshCollector(fragment))
    }

    private object MessageLogger : (String) -> Unit {
        override fun invoke(message: String) {
            ToastUtils.showToast(message)
        }
    }

    private class RefreshCollector(private val fragment: TalleToFragment) : FlowCollector<UsersResponse> {
        override suspend fun emit(value: UsersResponse) {
            // The response value itself is not read; it only triggers the refresh.
            fragment.updateHeader()
        }
    }
}
