/*
 * Reads each incoming string as a JSON object with fastjson and emits its
 * personalize_recommendation field.
 */
package app.lanravel.fumos.network.api.user

import com.alibaba.fastjson.JSON

import kotlinx.coroutines.flow.FlowCollector

class PersonalizeRecommendationCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val json = JSON.parseObject(value)
        // getBooleanValue returns a primitive, so a missing key is emitted as false rather than
        // null.
        collector.emit(json.getBooleanValue("personalize_recommendation"))
    }
}
