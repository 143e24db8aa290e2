/*
 * Clears the cache, then resets the about screen's cache label to a formatted zero.
 */
package setting

import app.cache.CacheHolder
import utils.AppUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class CacheSizeResetLoader(private val fragment: SettingAboutFragment) {
    suspend operator fun invoke() {
        // flowOn moves only the clearing to IO while the label is set in the caller's context, and
        // errors are swallowed, so a failed clear leaves the old text.
        CacheHolder.clearCache().flowOn(Dispatchers.IO).catch { }.collect {
            fragment.binding.cacheSize.text = AppUtil.formatFileSize(0)
        }
    }
}
