/*
 * Parses each response into OrientationImages and emits it downstream; unlike SettingsCollector,
 * it writes nothing to the session and fires no event.
 */
package app.lanravel.fumos.network.api.user

import setting.OrientationImages

import kotlinx.coroutines.flow.FlowCollector

import network.ApiResponseParser

import okhttp3.Response

class ReadingOrientationCollector(
    private val collector: FlowCollector<OrientationImages>,
) : FlowCollector<Response> {
    override suspend fun emit(value: Response) {
        val image = ApiResponseParser.instance.parseResponse(value, OrientationImages::class.java)
        collector.emit(image)
    }
}
