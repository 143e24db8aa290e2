/*
 * Hands out the host activity's default ViewModel factory, looked up on each call so no activity
 * is needed at construction.
 */
package app.lanravel.fumos.ui.collectionreader.reader

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Lambda that provides the activity's ViewModelProvider.Factory.
 */
class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
