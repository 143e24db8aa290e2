/*
 * Reruns the reader load when a dialog button is clicked, launching ReaderLoadAction in the
 * activity's lifecycle scope so it is cancelled with the activity; which button was pressed is
 * ignored.
 */
package app.collectionreader.coroutine

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import app.lanravel.fumos.ui.collectionreader.CollectionReaderActivity
import kotlinx.coroutines.launch

/**
 * 合集阅读页对话框点击监听器，点击后在页面生命周期内执行 load
 */
class RetryClickListener(
    val activity: CollectionReaderActivity
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.lifecycleScope.launch {
            ReaderLoadAction(activity)()
        }
    }
}
