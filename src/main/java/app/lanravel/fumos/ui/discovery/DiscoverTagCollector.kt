/*
 * Turns each upstream tag response into a single PagedResult of tag composites and forwards it
 * downstream. The result is marked as complete, with an empty cursor and hasMore set to false.
 */
package app.lanravel.fumos.ui.discovery

import adapter.batch.PagedResult
import discovery.DiscoveryRepository
import discovery2.DiscoveryTagComposite
import kotlinx.coroutines.flow.FlowCollector
import p2.CategoryTag as TagResponse

class DiscoverTagCollector<T>(val collector: FlowCollector<PagedResult<List<DiscoveryTagComposite>>>, val config: DiscoveryRepository) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // An unchecked cast, so any value that is not a TagResponse throws ClassCastException.
        val response = value as TagResponse

        collector.emit(
            PagedResult(
                data = with(config) {
                    with(response) {
                        // Tags with no entry in tagImageUuid are dropped. Each kept tag is paired
                        // with a one-element list holding its mapped value.
                        tags.mapNotNull {
                            tagImageUuid[it.uuid]?.let { tagBeanUuids ->
                                DiscoveryTagComposite(it, listOf(tagBeanUuids))
                            }
                        }
                    }
                },
                cursor = "",
                hasMore = false,
            )
        )
    }
}
