/*
 * Blocks its thread until the user settings flow completes, ignoring every emitted value.
 */
package app.install

import app.error.catchErrors
import app.lanravel.fumos.network.api.user.UserApi
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking

class UserInfoRunner : Runnable {
    override fun run() = runBlocking {
        catchErrors(UserApi.getSettings()).collect {}
    }
}
