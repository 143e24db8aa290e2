package app.lanravel.fumos.ui.collectionreader.detail.component

import app.lanravel.fumos.R
import app.lanravel.fumos.ui.base.BaseContract
import app.ui.binding.ImageTextBinding2
import app.scene.EntranceState

class CollectionDetail2ToolbarComponent(
    val callback: ToolbarCallback
) : BaseContract.ComponentBinding<ImageTextBinding2>() {

    /**
     * White icon when idle, plain icon while the reader is displayed. Null or any other state
     * leaves the current icon unchanged.
     */
    fun updateShareIcon(state: EntranceState?) {
        when (state) {
            is EntranceState.EntranceIdle -> {
                binding.imageView.setImageResource(R.drawable.ic_image_text_share_white)
            }
            is EntranceState.DisplayReader -> {
                binding.imageView.setImageResource(R.drawable.ic_image_text_share)
            }
            else -> {}
        }
    }

    interface ToolbarCallback {
        val closeListener: () -> Unit
        val shareListener: () -> Unit
    }
}
