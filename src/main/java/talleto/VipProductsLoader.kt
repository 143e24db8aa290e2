/*
 * Fetches the VIP product list and hands it to the fragment's targetAdapter.
 */
package talleto

import app.lanravel.fumos.network.api.purchase.PurchaseApi
import app.lanravel.fumos.ui.self.vip.TalleToFragment
import app.error.catchErrors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import product.ProductsResponse

class VipProductsLoader(private val fragment: TalleToFragment) {

    /**
     * The request runs on Dispatchers.IO, while errors go through catchErrors and submitList runs
     * in the caller's context.
     */
    suspend fun load() {
        PurchaseApi.vipProducts()
            .flowOn(Dispatchers.IO)
            .catchErrors()
            .collect(ProductsCollector(fragment))
    }

    private class ProductsCollector(
        private val fragment: TalleToFragment,
    ) : FlowCollector<ProductsResponse> {

        override suspend fun emit(value: ProductsResponse) {
            // Each emitted response replaces the adapter's list with its products.
            fragment.targetAdapter.submitList(value.products)
        }
    }
}
