/*
 * Helpers that collect a Flow tied to an Android lifecycle. Every variant ends in collectInOwner,
 * which launches in the owner's lifecycleScope and uses repeatOnLifecycle, so collection restarts
 * each time the minimum state is reached and is cancelled when it is left.
 */
package app.lifecycle.flow

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

fun <T> Flow<T>.collectWhenStartedFragment(
    fragment: Fragment, collector: FlowCollector<T>
) {
    collectInFragment(fragment, Lifecycle.State.STARTED, collector)
}

fun <T> Flow<T>.collectWhenStartedOwner(
    owner: LifecycleOwner, collector: FlowCollector<T>
) {
    collectInOwner(owner, Lifecycle.State.STARTED, collector)
}

fun <T> Flow<T>.collectInFragment(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    collector: FlowCollector<T>
) {
    // Uses the fragment's view lifecycle, so call this only while the view exists, since reading
    // viewLifecycleOwner without a view throws.
    val owner = fragment.viewLifecycleOwner
    collectInOwner(owner, minActiveState, collector)
}

fun <T> Flow<T>.collectInOwner(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    collector: FlowCollector<T>
) {
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            this@collectInOwner.collect(collector)
        }
    }
}
