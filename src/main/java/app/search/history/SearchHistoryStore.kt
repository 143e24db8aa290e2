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

    companion object
}
