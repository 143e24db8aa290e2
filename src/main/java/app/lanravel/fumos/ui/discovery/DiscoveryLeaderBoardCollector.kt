/*
 * Turns each upstream leaderboard response into a list of collection infos and emits that list
 * downstream, ordered as in page.list.
 */
package app.lanravel.fumos.ui.discovery

import discovery.DiscoveryRepository
import collection.Collection2 as CollectionInfo
import kotlinx.coroutines.flow.FlowCollector
import collection.CollectionPage as LeaderBoardResponse

class DiscoveryLeaderBoardCollector<T>(val collector: FlowCollector<List<CollectionInfo>>, val config: DiscoveryRepository) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // An unchecked cast, so a value of another type throws ClassCastException.
        val response = value as LeaderBoardResponse

        collector.emit(
            with(config) {
                with(response) {
                    // If uuids repeat, associateBy keeps the last collection for each uuid.
                    val collectionUuidInfoMap = collections.associateBy { it.uuid }
                    // For example, page.list [b, x, a] with only a and b known yields [b, a].
                    page.list.mapNotNull {collectionUuidInfoMap[it] }
                }
            }
        )
    }
}
