package app.lanravel.fumos.ui.base

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.viewbinding.ViewBinding

class BaseContract {
    /**
     * View & DataBinding
     */
    abstract class ComponentBinding<T : ViewBinding> : DefaultLifecycleObserver {
        /**
         * A single handler on the main looper is shared by every binding.
         */
        object MainThread {
            /**
             * 主线程Handler
             */
            @JvmField
            val mainHandler = Handler(Looper.getMainLooper())
        }

        @JvmField
        var _binding: T? = null

        val isBound: Boolean get() = _binding != null

        /** The bound views; reading it before bind or after the view is gone throws. */
        val binding: T get() = requireNotNull(_binding)

        /** The bound views, under the name some components use. */
        val viewBinding: T get() = binding

        /** Binds like [bind]; components override it to wire their views once bound. */
        open fun bindView(binding: T, lifecycleOwner: LifecycleOwner) {
            bind(binding, lifecycleOwner)
        }

        fun bind(binding: T, lifecycleOwner: LifecycleOwner) {
            // A Fragment's own lifecycle outlives its view. Binding to it would keep the view
            // binding after the view is gone, so getViewLifecycleOwner is required.
            if (lifecycleOwner is Fragment) {
                throw IllegalStateException("错了！Fragment 要用 getViewLifecycleOwner")
            }

            _binding = binding
            lifecycleOwner.lifecycle.addObserver(this)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            // Clearing is posted rather than done at once, so code still running in this main-loop
            // pass can read _binding.
            MainThread.mainHandler.post {
                _binding = null
            }
        }
    }

}
