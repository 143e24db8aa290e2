/*
 * Loads discovery category tabs from a cached file, or from a built-in default when nothing is
 * read. It parses them into CacheResponse, builds tab data through DiscoveryTabFragment, and
 * updates the fragment's tabs. It then launches applyFetchedTabs on the fragment's view lifecycle
 * scope. The tab update and that launch both run only while the passed scope is still active.
 */
package discovery

import androidx.lifecycle.lifecycleScope
import app.lanravel.fumos.ui.discovery.DiscoveryTabFragment
import com.alibaba.fastjson.JSON
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.CacheResponse
import app.storage.StoragePaths
import files.Decompressor

internal class FetchTabsContinuation(
    private val fragment: DiscoveryTabFragment
) {

    suspend fun fetchTabs(scope: CoroutineScope) {
        // Reading, parsing and building share one runCatching. Any failure yields null, which
        // skips the tab update but not the later launch.
        val tabData = runCatching {
            val cachedTabs = withContext(Dispatchers.IO) { CachedTabsLoader.load() }
            val response = JSON.parseObject(cachedTabs, CacheResponse::class.java)
            DiscoveryTabFragment.buildTabData(fragment, response)
        }.getOrNull()
        if (tabData != null && scope.isActive) {
            DiscoveryTabFragment.updateTabs(fragment, tabData.categories, tabData.selectedTabIndex)
        }
        if (scope.isActive) {
            val lifecycleOwner = fragment.viewLifecycleOwner
            // This work is tied to the fragment's view lifecycle, not to the passed scope.
            lifecycleOwner.lifecycleScope.launch {
                fragment.applyFetchedTabs()
            }
        }
    }

    /** 读取缓存的分类标签，没有缓存时使用默认分类 */
    private object CachedTabsLoader {
        fun load(): String {
            return Decompressor.read(StoragePaths.FilesDirectories.ApiDirectories.getDiscoveryTabs())
                ?: """{"categories":[{"name":"女生","uuid":"s88ntd"},{"name":"男生","uuid":"m173x0"}]}"""
        }
    }
}
