package app.lanravel.fumos.network.api.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.Response
import search.SearchResult

// Parses every response of the upstream flow into a SearchResult.
class CollectionsFlow(
    private val flow: Flow<Response>
) : Flow<SearchResult> {
    /**
     * Each collect collects the upstream flow again, parsing every response as it arrives.
     */
    override suspend fun collect(collector: FlowCollector<SearchResult>) {
        flow.collect(CollectionsCollector(collector))
    }
}
