/*
 * Shows the invite poster bitmap in InvitePosterFragment, reading the cached file when it exists
 * or rendering it into that file otherwise. Loading runs on the IO dispatcher, and results are
 * applied to the fragment's views.
 */
package app.share2

import android.net.Uri
import android.view.View
import app.lanravel.fumos.App
import user.User
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import bitmap.BitmapLoader as UriBitmapLoader
import utils.ToastUtils

class BitmapLoader(
    private val file: File,
    private val fragment: InvitePosterFragment,
    private val user: User,
) {
    suspend fun load() {
        // 如果文件存在则直接使用
        val flow = if (file.exists()) {
            UriBitmapLoader.load(App.context, Uri.fromFile(file))
        } else {
            // renders the poster for the user into the file
            InvitePosterRenderer(user, file)()
        }
        // flowOn moves only the loading or rendering upstream to IO. catch and collect stay on the
        // caller's coroutine context, so the view updates run there.
        flow.flowOn(Dispatchers.IO)
            .catch { e ->
                e.printStackTrace()
                ToastUtils.showToast("海报加载失败")
            }
            .collect {
                // The file is handed to the fragment only after a bitmap is emitted. On failure
                // the loading view stays visible and only a toast appears.
                fragment.posterFile = file
                fragment.binding.loadingView.visibility = View.GONE
                fragment.binding.bottomImage.setImageBitmap(it)
            }
    }
}
