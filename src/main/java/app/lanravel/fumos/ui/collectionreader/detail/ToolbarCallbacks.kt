/*
 * Supplies the detail toolbar's callbacks. Close hands off to the host activity's back handling.
 * Share builds a parameter map from the loaded collection and opens a share dialog with the
 * repository's cover URL.
 */
package app.lanravel.fumos.ui.collectionreader.detail

import app.lanravel.fumos.ui.collectionreader.detail.component.CollectionDetail2ToolbarComponent
import java.util.LinkedHashMap
import li.etc.skycommons.os.DialogUtil
import app.share2.ShareDialogFragment

class ToolbarCallbacks(
    private val fragment: CollectionDetail2Fragment
) : CollectionDetail2ToolbarComponent.ToolbarCallback {
    override val closeListener: () -> Unit = {
        fragment.requireActivity().onBackPressed()
    }

    override val shareListener: () -> Unit = {
        if (fragment.repository.isCollectionPrepared) {
            val collectionUuid: String = fragment.repository.collectionComposite.collection.uuid
            // A LinkedHashMap keeps insertion order, so the map iterates type first and then
            // collection_uuid.
            val map: MutableMap<String, String> = LinkedHashMap()
            map["type"] = "collection_webpage"
            map["collection_uuid"] = collectionUuid
            DialogUtil.showDialog(
                ShareDialogFragment.newInstance(map, fragment.repository.getShareCoverUrl()),
                ShareDialogFragment::class.java,
                fragment.parentFragmentManager, false
            )
        }
    }
}
