/*
 * Loads the fragment's own-profile data by handing CallbackScope.withCallbacks the repository
 * fetch, a rebind of the fragment to that repository, and an error handler that shows a toast.
 */
package selberio

import app.lanravel.fumos.ui.self.SelfFragment
import app.coroutine.util.CallbackScope
import app.error.ErrorCallbackWrapper
import utils.ToastUtils

class SelfDataLoader(private val fragment: SelfFragment) {

    suspend fun load() {
        CallbackScope.withCallbacks(
            { fragment.repository.fetchSelf() },
            null,
            { fragment.bindRepository(fragment.repository) },
            ErrorCallbackWrapper { message ->
                ToastUtils.showToast(message)
            },
            null,
            null
        )
    }
}
