/*
 * Records each non-empty emitted keyword in the search history. Each emit launches work in the
 * fragment's view lifecycle scope and returns at once. That work edits the component's snapshot
 * list on the IO dispatcher, writes it as JSON and hands a copy back to the component.
 */
package app.search.history

import androidx.lifecycle.lifecycleScope
import app.lanravel.fumos.ui.search.recommend.SearchRecommendFragment
import com.alibaba.fastjson.JSON
import files.Decompressor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将新关键词写入历史记录，并更新历史组件。
 */
class SearchKeywordCollector<T>(
    private val fragment: SearchRecommendFragment,
) : FlowCollector<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        val keyword = value as String?
        if (keyword.isNullOrEmpty()) return

        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val component = fragment.historyComponent
            val repository = fragment.repository
            val historySnapshot = component.historySnapshot
            val updated = withContext(Dispatchers.IO) {
                // Removing earlier copies before inserting at index 0 keeps one entry per keyword,
                // newest first; for example, [b, a] with a gives [a, b].
                historySnapshot.removeAll { it == keyword }
                historySnapshot.add(0, keyword)
                val snapshot = historySnapshot.toList()
                try {
                    Decompressor.write(
                        content = JSON.toJSONString(snapshot),
                        file = repository.historyFile,
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                snapshot
            }
            component.updateHistory(updated)
        }
    }
}
