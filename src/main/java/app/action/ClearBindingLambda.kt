/*
 * Callable that, on each call, clears the given ComponentBinding by setting its _binding to null.
 */
package app.action

import app.lanravel.fumos.ui.base.BaseContract.ComponentBinding
import androidx.viewbinding.ViewBinding

class ClearBindingLambda(
    private val binding: ComponentBinding<*>
) : () -> Unit {

    override fun invoke() {
        binding._binding = null
    }
}
