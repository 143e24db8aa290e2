/*
 * Deletes the search history file, logging any failure, and returns an empty list even when
 * deletion fails.
 */
package app.search.history

import files.Decompressor

suspend fun ClearHistoryJob(
    historyStore: SearchHistoryStore
): List<String> {
    try {
        Decompressor.delete(historyStore.historyFile)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return emptyList()
}
