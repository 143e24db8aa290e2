/*
 * Wraps a flow of tag responses so that each emission reaches the collector as a mapped
 * PagedResult.
 */
package app.lanravel.fumos.ui.discovery

import adapter.batch.PagedResult
import discovery.DiscoveryRepository
import discovery2.DiscoveryTagComposite
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import p2.CategoryTag as TagResponse

class DiscoverTagFlow(
    private val upstream: Flow<TagResponse>,
    private val config: DiscoveryRepository
) : Flow<PagedResult<List<DiscoveryTagComposite>>> {

    override suspend fun collect(collector: FlowCollector<PagedResult<List<DiscoveryTagComposite>>>) {
        // Each downstream collect starts a fresh upstream collection through a new
        // DiscoverTagCollector.
        upstream.collect(DiscoverTagCollector(collector, config))
    }
}
