package app.lanravel.fumos.ui.collectionreader.reader

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Lambda that returns the ViewModelStoreOwner produced by the given producer.
 */
class OwnerStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        // The producer is called on every invocation, and nothing is cached here.
        return ownerProducer()
    }
}
