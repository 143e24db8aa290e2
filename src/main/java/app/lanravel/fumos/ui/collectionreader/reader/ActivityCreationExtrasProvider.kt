/*
 * Resolves CreationExtras for ViewModel creation, preferring the optional producer's non-null
 * result over the host activity's default extras.
 */
package app.lanravel.fumos.ui.collectionreader.reader

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Lambda that provides CreationExtras for ViewModel creation.
 */
class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val factoryPromise = extrasProducer

        // requireActivity throws if the fragment is detached when this runs.
        return factoryPromise?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
