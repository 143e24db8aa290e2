/*
 * Reads the stored search history as a JSON string array on the IO dispatcher, then hands the list
 * to the fragment's history component.
 */
package app.search.history

import app.lanravel.fumos.ui.search.recommend.SearchRecommendFragment
import com.alibaba.fastjson.JSON
import files.Decompressor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HistoryLoadJob(
    fragment: SearchRecommendFragment,
) {
    val component = fragment.historyComponent
    val repository = fragment.repository
    val historyList: List<String> =
        withContext(Dispatchers.IO) {
            try {
                JSON.parseArray(
                    Decompressor.read(repository.historyFile),
                    String::class.java
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // A missing, unreadable or malformed file falls back to an empty list, so the
                // component is still updated.
                emptyList()
            }
        }
    // Runs back on the caller's context once withContext returns.
    component.updateHistory(historyList)
}
