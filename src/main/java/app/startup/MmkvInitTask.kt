/*
 * Initializes MMKV, which must happen before any MMKV instance is opened.
 */
package app.startup

import android.content.Context
import com.tencent.mmkv.MMKV

class MmkvInitTask(private val context: Context) : () -> Unit {
    override fun invoke() {
        MMKV.initialize(context)
    }
}
