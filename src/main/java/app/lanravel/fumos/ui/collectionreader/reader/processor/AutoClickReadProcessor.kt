/*
 * Tracks auto-reading as a small state machine and pauses it when the observed lifecycle pauses.
 * pauseAutoRead and stopAutoRead act only while isAutoReadEnable is true. Each updates playState,
 * cancels autoReadJob and only then notifies the listener, so callbacks see the new state.
 */
package app.lanravel.fumos.ui.collectionreader.reader.processor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.net.KeyValueStore
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

class AutoClickReadProcessor(val listener: AutoReadListener) : LifecycleEventObserver {

    var isAutoReadEnable = false
    var playState: Int = STOP_STATE
    var autoReadJob: Job? = null
    /**
     * Read once from the key-value store, defaulting to 1.0 when no value is stored.
     */
    var readVelocity = KeyValueStore.mmkv.getFloat("story_reader_auto_read_velocity", 1.0f)

    val isAutoReadPlaying: Boolean
        get() = playState == PLAY_STATE

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                pauseAutoRead()
            }
            // 无需处理
            else -> {}
        }
    }

    fun pauseAutoRead() {
        if (!isAutoReadEnable || playState != PLAY_STATE) return
        playState = PAUSE_STATE
        cancelJob()
        listener.onAutoReadPaused()
    }

    fun cancelJob() {
        autoReadJob?.cancel()
        autoReadJob = null
    }

    fun stopAutoRead() {
        // Unlike pause, stop works from play, pause or idle, and it also clears isAutoReadEnable,
        // so later pause and stop calls return early.
        if (!isAutoReadEnable || playState == STOP_STATE) return
        isAutoReadEnable = false
        playState = STOP_STATE
        cancelJob()
        listener.onAutoReadStopped()
    }

    interface AutoReadListener {
        fun onAutoReadStarted()
        fun onAutoReadStopped()
        fun onAutoReadAdvanced()
        fun onAutoReadPaused()
    }

    companion object {

        const val PLAY_STATE = 1
        const val PAUSE_STATE = 2
        const val STOP_STATE = 3
        const val IDLE_STATE = 0

        object ProcessorScope : CoroutineScope {
            override val coroutineContext: CoroutineContext
                get() = SupervisorJob() + Dispatchers.Main.immediate
        }
    }
}
