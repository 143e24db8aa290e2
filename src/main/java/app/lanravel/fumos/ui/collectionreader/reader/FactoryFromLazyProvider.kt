/*
 * Picks the ViewModel factory for a lazily resolved owner. It uses the owner's default factory
 * when it has one, and otherwise the fragment's own default factory.
 */
package app.lanravel.fumos.ui.collectionreader.reader

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Lambda that provides ViewModelProvider.Factory from a lazy-evaluated owner.
 */
class FactoryFromLazyProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // owner.value forces the lazy on the first call, not at construction.
        return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
