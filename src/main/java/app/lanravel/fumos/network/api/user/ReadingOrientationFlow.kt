/*
 * Turns a response flow into an OrientationImages flow, feeding the source into a new
 * ReadingOrientationCollector that wraps the caller's collector on each collect.
 */
package app.lanravel.fumos.network.api.user

import setting.OrientationImages

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import okhttp3.Response

class ReadingOrientationFlow(
    private val source: Flow<Response>,
) : Flow<OrientationImages> {
    override suspend fun collect(collector: FlowCollector<OrientationImages>) {
        source.collect(ReadingOrientationCollector(collector))
    }
}
