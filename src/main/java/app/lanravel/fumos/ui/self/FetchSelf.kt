/*
 * Refreshes a SelfRepository in two stages: it loads the current user into targetUser, then
 * launches three concurrent child tasks for VIP entrance info, read logs and liked collections. It
 * returns only after all three tasks finish.
 */
package app.lanravel.fumos.ui.self

import app.lanravel.fumos.network.api.user.UserApi
import app.lanravel.fumos.network.exception.ApiResponseException
import app.error.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.single
import selberio.SelfRepository

suspend fun CoroutineScope.loadSelf(repository: SelfRepository): List<Any?> {
    try {
        repository.targetUser = try {
            // The flag is true while no target user is stored. FetchSelfUserFlow narrows the
            // response to the user it describes, or to null.
            val result =
                UserApi.getUser(repository.targetUser == null).let { FetchSelfUserFlow(it) }
            result.single()
        } catch (e: ApiResponseException) {
            // Only this error type and code are tolerated; the target user is then cleared
            if (e.type == 4 && e.code == 102) {
                ErrorHandler(e)
                null
            } else {
                throw e
            }
        }
    } catch (e: Exception) {
        throw e
    }
    val tasks = ArrayList<Deferred<*>>()
    tasks.add(
        async {
            repository.vipEntranceInfo =
                UserApi.getVipEntrance(repository.targetUser == null).single().vipEntrance
        },
    )
    tasks.add(
        async {
            runCatching {
                repository.fetchReadLogs().single()
            }.onFailure { e ->
                e.printStackTrace()
            }.onSuccess { newReadLogs ->
                repository.userReadCollections.apply {
                    clear()
                    addAll(newReadLogs)
                }
            }
        },
    )
    // This list is cleared before its fetch starts, but the read logs are replaced only on
    // success. A failed like fetch therefore leaves this list empty.
    repository.userLikeCollections.clear()
    tasks.add(
        async {
            runCatching {
                repository.fetchLikeCollections().single()
            }.onFailure { e ->
                e.printStackTrace()
            }.onSuccess { newLogs ->
                repository.userLikeCollections.addAll(newLogs)
            }
        },
    )
    // The VIP task does not catch its errors, so a failure there is rethrown here. The other two
    // tasks only print theirs.
    return tasks.awaitAll()
}
