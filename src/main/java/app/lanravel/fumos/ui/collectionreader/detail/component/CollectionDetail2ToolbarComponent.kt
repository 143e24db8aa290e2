/*
 * Binds the detail page's toolbar icons and swaps the share icon's drawable to match the entrance
 * state. onCreate attaches click listeners to both image views. updateShareIcon can be called
 * again each time the state changes.
 */
package app.lanravel.fumos.ui.collectionreader.detail.component

import app.lanravel.fumos.R
import app.lanravel.fumos.ui.base.BaseContract
import app.ui.binding.ImageTextBinding2
import app.scene.EntranceState
import androidx.lifecycle.LifecycleOwner
import app.account.bind.ClickHandler
import app.captcha.flow.ClickDispatcher

class CollectionDetail2ToolbarComponent(
    val callback: ToolbarCallback
) : BaseContract.ComponentBinding<ImageTextBinding2>() {

    /** Bound: the share icon shares, the other icon closes. */
    override fun onCreate(owner: LifecycleOwner) {
        binding.imageView.setOnClickListener(ClickDispatcher(this, 4))
        binding.secondImageView.setOnClickListener(ClickHandler(this, 4))
    }

    fun updateShareIcon(state: EntranceState?) {
        // EntranceIdle selects the white share drawable and DisplayReader the regular one. Null or
        // any other state leaves the current image untouched.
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
