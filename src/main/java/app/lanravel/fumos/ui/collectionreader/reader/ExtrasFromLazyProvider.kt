/*
 * Resolves CreationExtras in three steps: the optional producer's non-null result, then the lazy
 * owner's default extras, and finally CreationExtras.Empty.
 */
package app.lanravel.fumos.ui.collectionreader.reader

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Lambda that provides CreationExtras from a lazy-evaluated owner.
 */
class ExtrasFromLazyProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val factoryPromise = extrasProducer

        // Reading owner.value forces the lazy owner. An owner without a default factory falls
        // through to Empty.
        return factoryPromise?.invoke()
            ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
