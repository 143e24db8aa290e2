package app.lanravel.fumos.network.api.resource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.Response
import upload.ImageUploadResult

// Parses every response of the upstream flow into an ImageUploadResult.
class UploadImageFlow(
    private val flow: Flow<Response>
) : Flow<ImageUploadResult> {
    /**
     * Each collect collects the upstream flow again, parsing every response as it arrives.
     */
    override suspend fun collect(collector: FlowCollector<ImageUploadResult>) {
        flow.collect(UploadImageCollector(collector))
    }
}
