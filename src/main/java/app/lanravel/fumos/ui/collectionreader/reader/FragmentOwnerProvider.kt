package app.lanravel.fumos.ui.collectionreader.reader

import androidx.fragment.app.Fragment

/**
 * Lambda that returns the fragment itself as ViewModelStoreOwner.
 */
class FragmentOwnerProvider(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment {
        // This scopes the ViewModels to this fragment instead of its activity.
        return fragment
    }
}
