/*
 * Parses each incoming response as a CollectionPage, imported here under the alias LikeCollection,
 * and forwards it downstream, with one emission for each response.
 */
package app.lanravel.fumos.network.api.user

import collection.CollectionPage as LikeCollection

import kotlinx.coroutines.flow.FlowCollector

import network.ApiResponseParser

import okhttp3.Response

class LikeCollectionsCollector(
    private val collector: FlowCollector<LikeCollection>,
) : FlowCollector<Response> {
    override suspend fun emit(value: Response) {
        val likes = ApiResponseParser.instance.parseResponse(value, LikeCollection::class.java)
        collector.emit(likes)
    }
}
