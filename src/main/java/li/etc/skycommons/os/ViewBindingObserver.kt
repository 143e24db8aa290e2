/*
 * Observer that sets the delegate's viewBinding to null when it receives a null LifecycleOwner,
 * and ignores any non-null owner.
 */
package li.etc.skycommons.os

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.util.Objects

class ViewBindingObserver(private val binding: FragmentViewBindingDelegate<*>) :
    Observer<LifecycleOwner?> {
    //region onDestroy, 防止内存泄漏
    override fun onChanged(source: LifecycleOwner?) {
        if (source == null) {
            Objects.toString(binding.fragment)
            binding.viewBinding = null
        }
    }
}
