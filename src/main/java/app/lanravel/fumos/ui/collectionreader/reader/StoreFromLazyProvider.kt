package app.lanravel.fumos.ui.collectionreader.reader

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Lambda that extracts ViewModelStore from a lazy-evaluated owner.
 */
class StoreFromLazyProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // Reading owner.value resolves the lazy owner on the first call, not at construction.
        return owner.value.viewModelStore
    }
}
