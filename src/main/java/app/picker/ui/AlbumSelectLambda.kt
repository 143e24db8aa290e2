/*
 * Called with the chosen album. It sets the title to the album's name, or to the all-media label
 * for the combined album. It then hides the status text, stores the album in the repository and
 * starts loading pages again.
 */
package app.picker.ui

import androidx.core.view.isVisible
import li.etc.mediapicker.PickerActivity
import app.lanravel.fumos.R
import li.etc.mediapicker.entity.Album

class AlbumSelectLambda(
    private val activity: PickerActivity
) : (Album, Int) -> Unit {
    override fun invoke(album: Album, index: Int) {
        activity.binding.titleView.text =
            if (album.isAll()) activity.getString(R.string.mp_all) else album.displayName
        // 隐藏空视图
        activity.binding.statusText.isVisible = false
        // 重新加载数据
        activity.repository.currentAlbum = album
        activity.pageStore.startLoad(activity)
    }
}
