/*
 * Declares a VIP card component on VipCardBinding2 whose only member is a Callback that reports
 * clicked VipAction values.
 */
package app.lanravel.fumos.ui.self.component

import app.lanravel.fumos.ui.base.BaseContract
import app.ui.binding.VipCardBinding2
import vip.VipAction

class SelfVipComponent(
    val callback: Callback
) : BaseContract.ComponentBinding<VipCardBinding2>() {
    interface Callback {
        val actionClickListener: (VipAction) -> Unit
    }
}
