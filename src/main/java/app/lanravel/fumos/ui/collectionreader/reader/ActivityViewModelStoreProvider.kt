package app.lanravel.fumos.ui.collectionreader.reader

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Lambda that provides the activity's ViewModelStore for shared ViewModels.
 */
class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // This throws if the fragment is detached. The ViewModels live as long as the activity.
        return fragment.requireActivity().viewModelStore
    }
}
