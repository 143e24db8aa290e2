/*
 * Shows a response's products in the story block fragment: a non-empty list makes the recycler
 * visible and suspends until the adapter's submit job has finished, while an empty list reveals
 * the empty text instead.
 */
package app.lanravel.fumos.ui.collectionreader.reader.block

import android.view.View
import product.ProductsResponse

class ProductListUpdater(
    private val productsState: ProductsResponse,
    private val fragment: StoryBlockFragment,
) {
    suspend fun update() {
        val products = productsState.products
        if (products.isNotEmpty()) {
            fragment.binding.recyclerView.visibility = View.VISIBLE
            fragment.targetAdapter.submitList(products).join()
        } else {
            fragment.binding.emptyTextView.visibility = View.VISIBLE
        }
    }
}
