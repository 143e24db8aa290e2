/*
 * Caches the binding in viewBinding: getValue returns the cached value or binds requireView and
 * stores the result, and setValue lets onCreateView store its own. The init block waits for the
 * fragment's onCreate before it observes viewLifecycleOwnerLiveData.
 */
package li.etc.skycommons.os

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's view binding, bound on first use to the fragment's view. [ViewBindingObserver]
 * drops it when the view is destroyed, so the next view gets a new binding.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    val fragment: Fragment,
    private val bind: (View) -> T,
) : ReadOnlyProperty<Fragment, T> {

    var viewBinding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // observeForever keeps this observer until it is removed, independent of any
                // lifecycle.
                fragment.viewLifecycleOwnerLiveData.observeForever(ViewBindingObserver(this@FragmentViewBindingDelegate))
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        viewBinding?.let { return it }
        // requireView throws IllegalStateException when the fragment has no view, for example
        // before onCreateView returns or after onDestroyView.
        return bind(thisRef.requireView()).also { viewBinding = it }
    }

    /** A binding the fragment made itself (in onCreateView) is kept until its view is destroyed. */
    operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        viewBinding = value
    }
}

fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(this, bind)
