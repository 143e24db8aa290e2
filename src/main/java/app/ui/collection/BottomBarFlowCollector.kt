/*
 * Each Unit signal refreshes the bottom bar's subscribe button from the collection currently held
 * in the fragment's repository; the value itself carries nothing.
 */
package app.ui.collection

import app.lanravel.fumos.ui.collectionreader.detail.CollectionDetail2Fragment
import kotlinx.coroutines.flow.FlowCollector

class BottomBarFlowCollector(private val fragment: CollectionDetail2Fragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val component = this.fragment.bottomBarComponent
        val collection = this.fragment.repository.collectionComposite.collection
        component.updateSubscribeButton(collection)
    }

}
