package app.lanravel.fumos.ui.self.vip.component

import utils.AppHelpers
import app.lanravel.fumos.ui.base.BaseContract
import app.lanravel.fumos.databinding.FragmentTalleToBinding

/**
 * VIP header component.
 */
class VipHeaderComponent(
    val callback: Callback
) : BaseContract.ComponentBinding<FragmentTalleToBinding>() {

    /**
     * Avatar size, 40dp in pixels.
     */
    val avatarSize = AppHelpers.dpToPxInt(40)

    /**
     * Border width, 2dp in pixels.
     */
    val borderWidth = AppHelpers.dpToPx(2.0f)

    /**
     * Padding, 4dp in pixels.
     */
    val padding = AppHelpers.dpToPx(4.0f)

    /**
     * Implemented by the owner passed to the constructor. getLoginClickListener supplies the
     * action to run when a login tap reaches this header.
     */
    interface Callback {
        val loginClickListener: () -> Unit
    }
}
