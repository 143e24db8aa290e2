/*
 * Deletes a user's cached invite poster file, located through StoragePaths.
 */
package app.invite

import app.storage.StoragePaths

/**
 * The invite poster cached per user under the share directory.
 */
object InvitePosterGenerator {

    /**
     * Drops the cached poster of [userUuid], so the next one is drawn with the user's new name
     * and avatar.
     */
    fun invalidate(userUuid: String?) {
        // A null or empty uuid returns before any path is built.
        if (userUuid.isNullOrEmpty()) return
        val file = StoragePaths.CacheDirectories.ShareDirectories.getInvitePosterFile(userUuid)
        if (file.exists()) file.delete()
    }
}
