/*
 * Removes every copy of an item from the list in place, rewrites the history file as JSON, and
 * returns the same list even if the write failed.
 */
package app.search.history

import com.alibaba.fastjson.JSON
import files.Decompressor

suspend fun RemoveHistoryJob(
    history: MutableList<String>,
    historyStore: SearchHistoryStore,
    item: String
): MutableList<String> {
    history.removeAll { it == item }
    try {
        Decompressor.write(
            content = JSON.toJSONString(history),
            file = historyStore.historyFile,
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return history
}
