/*
 * Maps a flow of raw strings to a Boolean flow by collecting the source through a fresh
 * PersonalizeRecommendationCollector each time.
 */
package app.lanravel.fumos.network.api.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PersonalizeRecommendationFlow(
    private val source: Flow<String>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(PersonalizeRecommendationCollector(collector))
    }
}
