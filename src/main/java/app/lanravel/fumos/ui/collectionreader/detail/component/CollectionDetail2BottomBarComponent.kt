/*
 * Binds the two-button bar at the bottom of the collection detail page and keeps its labels in
 * step with repository and collection data. The host creates it with a callback, and onCreate
 * attaches click listeners to both buttons. The update methods are called afterwards to refresh
 * text, visibility and corner radius. They go through binding, so they must run only once the
 * binding exists.
 */
package app.lanravel.fumos.ui.collectionreader.detail.component

import android.view.View
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.base.BaseContract
import app.lanravel.fumos.ui.collectionreader.CollectionReaderRepository
import app.ui.binding.DualButtonBarBinding as DualButtonBinding
import collection.Collection2
import app.net.UserSession
import androidx.lifecycle.LifecycleOwner
import app.account.bind.ViewClickDispatcher
import app.click.ClickHandler

class CollectionDetail2BottomBarComponent(
    val callback: BottomBarCallback
) : BaseContract.ComponentBinding<DualButtonBinding>() {

    /**
     * Read once when the component is constructed, so a later change to the session's flag only
     * shows up in a new component instance.
     */
    private val quareRex = UserSession.getInstance().isQuareRex()

    /** Bound: the left button subscribes, the right one starts reading. */
    override fun onCreate(owner: LifecycleOwner) {
        binding.leftButton.setOnClickListener(ClickHandler(this, 3))
        binding.rightButton.setOnClickListener(ViewClickDispatcher(this, 5))
    }

    /**
     * Picks the right button's label from the entrance type. Exactly "collection" gives
     * collection_viewpoint_it, and any other value, including one in a different case, gives
     * collection_viewpoint_they.
     */
    fun updateEntranceText(repository: CollectionReaderRepository) = binding.rightButton.run {
        text = App.context.getString(
            if (repository.entranceType == "collection") {
                R.string.collection_viewpoint_it
            } else {
                R.string.collection_viewpoint_they
            }
        )
    }

    fun updateSubscribeButton(collection: Collection2) {
        binding.leftButton.run {
            // Subscribing is hidden in green mode
            if (quareRex) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                // A subscribed collection gets radius 24 and an unsubscribed one 22, and the label
                // below is switched by the same flag.
                setRadius(if (collection.isSubscribed) 24 else 22)
                text = App.context.getString(if (collection.isSubscribed) {
                    R.string.subscribe_collection
                } else {
                    R.string.un_subscribe_collection
                })
            }
        }
    }

    interface BottomBarCallback {
        val readClickedListener: () -> Unit
        val subscribeClickedListener: () -> Unit
    }
}
