package app.lanravel.fumos.ui.self.vip.component

import androidx.activity.k_2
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
    val avatarSize = k_2.d(40)

    /**
     * Border width, 2dp in pixels.
     */
    val borderWidth = k_2.c(2.0f)

    /**
     * Padding, 4dp in pixels.
     */
    val padding = k_2.c(4.0f)

    /**
     * Implemented by the owner passed to the constructor. getLoginClickListener supplies the
     * action to run when a login tap reaches this header.
     */
    interface Callback {
        val loginClickListener: () -> Unit
    }
}
