/*
 * Wraps a flow of leaderboard responses so that collectors receive ordered lists of collection
 * infos.
 */
package app.lanravel.fumos.ui.discovery

import discovery.DiscoveryRepository
import collection.Collection2 as CollectionInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import collection.CollectionPage as LeaderBoardResponse

class DiscoveryLeaderBoardFlow(
    private val upstream: Flow<LeaderBoardResponse>,
    private val config: DiscoveryRepository
) : Flow<List<CollectionInfo>> {

    override suspend fun collect(collector: FlowCollector<List<CollectionInfo>>) {
        // Every collect call re-collects upstream through a new DiscoveryLeaderBoardCollector.
        upstream.collect(DiscoveryLeaderBoardCollector(collector, config))
    }
}
