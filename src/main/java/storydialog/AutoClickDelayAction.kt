package storydialog

import app.lanravel.fumos.ui.collectionreader.reader.processor.AutoClickReadProcessor
import app.dialog.model.DialogComposite
import kotlinx.coroutines.delay
import kotlin.math.max

class AutoClickDelayAction(private val processor: AutoClickReadProcessor, private val chatItem: DialogComposite) {

    suspend fun run() {
        // Chat text waits in proportion to its length (at least 1s); anything else waits a fixed 2s.
        delay(
            if (chatItem.isChatRoleType() && chatItem.message.type != "image") {
                // At velocity 1, a 10-character line waits 1680 ms; a higher velocity shortens the
                // wait.
                max((168L / processor.readVelocity * chatItem.message.text.length).toLong(), 1000L)
            } else 2000L
        )
        // Checked again after the delay, because auto-read may be switched off or paused during
        // the wait.
        if (!processor.isAutoReadEnable || processor.playState != 1) return
        processor.listener.onAutoReadStarted()
    }
}
