package adapter.batch

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.withContext

object LoadItemsLambda {

    class RemoveItemLambda(
        private val holder: CommentViewHolder<Any, RecyclerView.ViewHolder>,
        private val item: Any
    ) {
        /**
         * Mutates holder.items in place, dropping only the first equal element, and returns that
         * same list.
         */
        fun run(): MutableList<Any> = holder.items.apply { remove(item) }
    }

    suspend fun CommentViewHolder<Any, RecyclerView.ViewHolder>.loadItems(item: Any) {
        // Removal runs on dispatcher; commitItems then receives the mutated holder list itself.
        commitItems(withContext(dispatcher) { RemoveItemLambda(this@loadItems, item).run() })
    }
}
