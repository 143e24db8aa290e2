/*
 * Removes one item from the adapter's item list on the adapter's dispatcher, then commits that
 * list back to the adapter.
 */
package adapter.batch

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.withContext

object LoadItemsLambda {

    class RemoveItemLambda<T>(
        private val holder: AsyncListAdapter<T, *>,
        private val item: T
    ) {
        /**
         * apply returns the list itself, so the result is the list remove was called on, and
         * remove drops only the first equal element.
         */
        fun run(): MutableList<T> = holder.items.apply { remove(item) }
    }

    suspend fun <T> AsyncListAdapter<T, *>.loadItems(item: T) {
        commitItems(withContext(dispatcher) { RemoveItemLambda(this@loadItems, item).run() })
    }
}
