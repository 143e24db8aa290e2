package app.search.history

import app.storage.StoragePaths

/**
 * 搜索历史记录文件。
 */
class SearchHistoryStore {
    /**
     * Stored history file used by the remove and clear jobs.
     */
    val historyFile = StoragePaths.FilesDirectories.ApiDirectories.getSearchHistory()

    /** Deletes the stored history; the list to show is then empty. */
    suspend fun clearHistory(): List<String> = ClearHistoryJob(this)

    /** Removes [item] from [history], stores the rest and returns it. */
    suspend fun removeHistory(history: MutableList<String>, item: String): List<String> =
        RemoveHistoryJob(history, this, item)

    companion object
}
