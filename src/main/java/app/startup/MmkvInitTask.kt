package app.startup

import android.content.Context
import app.callbacks.ResultCallback
import com.tencent.mmkv.MMKV

class MmkvInitTask(private val context: Context) : () -> Unit {
    override fun invoke() {
        // The ResultCallback of kind 1 is built with the same context passed to MMKV.
        MMKV.b(context, ResultCallback(context, 1))
    }
}
