/*
 * Shows the home tabs from a cached JSON string, or a built-in default when nothing is cached, and
 * then starts a fresh tab fetch. The disk read runs on the IO dispatcher, while parsing and
 * building tab data run on the caller's context. Any failure in that chain is swallowed, so the
 * fetch still starts. The fragment's tabs are touched only while the given scope is active.
 */
package app.home.fetch

import androidx.lifecycle.lifecycleScope
import model.CacheResponse
import app.lanravel.fumos.ui.home.HomeTabFragment
import com.alibaba.fastjson.JSON
import files.Decompressor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.storage.StoragePaths

/**
 * Shows the cached home tabs first, then starts fetching fresh ones while the scope is still active.
 */
public class FetchTabsCoroutine(
    private val scope: CoroutineScope,
    private val fragment: HomeTabFragment,
) {
    public suspend fun run() {
        // Any exception from reading, parsing or buildTabData turns into null, so a bad cache only
        // skips the tab update.
        val tabData = runCatching {
            val cacheJson = withContext(Dispatchers.IO) {
                HomeTabsCacheLoader.load()
            }
            val cacheResponse = JSON.parseObject(cacheJson, CacheResponse::class.java)
            fragment.buildTabData(cacheResponse)
        }.getOrNull()
        // The scope is checked after the IO suspension because it may have been cancelled while
        // the cache was read.
        if (tabData != null && scope.isActive) {
            fragment.updateTabs(tabData.categories, tabData.selectedTabIndex)
        }
        if (scope.isActive) {
            val homeTabFragment: HomeTabFragment = fragment
            val viewLifecycleOwner = homeTabFragment.viewLifecycleOwner
            // The fetch runs in the fragment's view lifecycle scope, not in the scope passed in.
            viewLifecycleOwner.lifecycleScope.launch { homeTabFragment.fetchTabs() }
        }
    }

    public object HomeTabsCacheLoader {
        // Falls back to the built-in default tabs when nothing is cached.
        public suspend fun load(): String {
            // A null read result falls back to the literal default JSON below.
            return Decompressor.read(StoragePaths.FilesDirectories.ApiDirectories.getHomeTabs())
                ?: "{\"categories\":[{\"name\":\"推荐\",\"uuid\":\"1ajb6wf\"},{\"name\":\"女生\",\"uuid\":\"s88ntd\"},{\"name\":\"男生\",\"uuid\":\"m173x0\"}]}"
        }
    }
}
