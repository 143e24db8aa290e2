package li.etc.skycommons.os

import androidx.lifecycle.p_2
import androidx.lifecycle.v_2
import java.util.Objects

class ViewBindingObserver(private val binding: FragmentViewBindingDelegate<*>) :
    v_2<p_2> {
    //region onDestroy, 防止内存泄漏
    override fun d(source: p_2?) {
        // Only a null source clears viewBinding. Any other call leaves the delegate unchanged.
        if (source == null) {
            Objects.toString(binding.fragment)
            binding.viewBinding = null
        }
    }
}
