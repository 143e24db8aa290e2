/*
 * Blocks the calling thread while the constants are fetched. For each emitted value, it hands the
 * value to FeatureConstants and writes its JSON to the constants file. It then updates the unicorn
 * extra data, clears the image URL builder cache and may assign the read mode experiment. A stored
 * flag makes that assignment happen at most once across runs.
 */
package app.install

import app.error.catchErrors
import files.Decompressor
import api.ApiClient
import app.net.KeyValueStore
import app.track.AppStartupInitializer
import app.storage.FeatureConstants
import app.storage.StoragePaths
import app.lanravel.fumos.network.api.constant.ConstantApi
import com.alibaba.fastjson.JSON
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking

class ConstantConfigRunner : Runnable {
    override fun run() = runBlocking {
        catchErrors(ConstantApi.fetchConstants()).collect { constant ->
            constant?.let {
                FeatureConstants.accept(it)
                Decompressor.write(
                    JSON.toJSONString(constant),
                    StoragePaths.FilesDirectories.ApiDirectories.getApiConstant()
                )
            }

            AppStartupInitializer.updateUnicornExtra(constant.unicornExtra)

            ApiClient.ImageUrlBuilder.cache = null

            // The read mode experiment is assigned only once
            constant.abTestReadMode
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    // Once this flag is true, later values never change story_reader_read_mode,
                    // even if the experiment value differs.
                    val hasAssigned =
                        KeyValueStore.getBoolean2("ab_test_read_mode", false)
                    if (hasAssigned) return@let

                    KeyValueStore.putBoolean2("ab_test_read_mode", true)
                    // Only click stores 1 and slide stores 2. Any other non-empty value still sets
                    // the flag, so no mode is assigned later.
                    if (it == "click") {
                        KeyValueStore.putInt2("story_reader_read_mode", 1)
                    } else if (it == "slide") {
                        KeyValueStore.putInt2("story_reader_read_mode", 2)
                    }
                }
        }
    }
}
