/*
 * Moves the adapter's selection to a new product and refreshes only the affected rows. run returns
 * early when the ids already match. Otherwise it stores the new selection, then scans currentList
 * on the adapter's dispatcher for rows matching the new or previous id. It notifies those rows
 * with a Unit payload, so the adapter takes its selection-only bind path.
 */
package app.product.list

import kotlinx.coroutines.withContext
import products.Product

/**
 * Selects [product] and refreshes the rows of the new and the previous selection.
 */
public class SelectProductCoroutine(
    private val adapter: ProductListAdapter,
    private val product: Product,
) {
    public suspend fun run() {
        val selectProduct = adapter.selectProduct
        if (selectProduct?.id == product.id) {
            return
        }
        val previousProduct = adapter.selectProduct
        // The selection is stored before the scan and notify, so the rebound rows already see the
        // new selection.
        adapter.selectProduct = product
        val indices = withContext(adapter.dispatcher) {
            MatchingIndicesCoroutine(adapter, product, previousProduct).run()
        }.toSet()
        // The set is empty when neither product is in the current list, and then nothing is
        // notified.
        if (indices.isNotEmpty()) {
            adapter.notifyItemsChanged(indices, Unit)
        }
    }

    /**
     * Collects the positions of the items whose id matches [product] or [previous].
     */
    public class MatchingIndicesCoroutine(
        private val adapter: ProductListAdapter,
        private val product: Product,
        private val previous: Product?,
    ) {
        public suspend fun run(): List<Int> {
            val iterable = adapter.currentList
            val collection = mutableListOf<Int>()
            var i = 0
            for (item in iterable) {
                val id = item.id
                // For ids [a, b, c], with b as the product and a as the previous product, the scan
                // yields positions [0, 1].
                val matches =
                    if (id == product.id) i
                    else if (id == previous?.id) i
                    else null
                if (matches != null) {
                    collection.add(matches)
                }
                i++
            }
            return collection
        }
    }
}
