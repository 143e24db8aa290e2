/*
 * Uploads the oaid through DeviceApi on the IO dispatcher and stores a sent flag when the upload
 * emits.
 */
package app.install

import app.net.KeyValueStore
import app.lanravel.fumos.network.api.device.DeviceApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class UploadDeviceIdTask(private val oaid: String) {

    suspend fun run() {
        // Failures are ignored; the sent flag is only stored after a successful emission
        DeviceApi.updateOaid(oaid)
            .flowOn(Dispatchers.IO)
            .catch {}
            .collect(DeviceIdSentCollector)
    }

    private object DeviceIdSentCollector : FlowCollector<Unit> {
        /**
         * Runs once for every value updateOaid emits; writing the same true flag again changes
         * nothing.
         */
        override suspend fun emit(value: Unit) {
            KeyValueStore.putBoolean2("device_oaid_sent", true)
        }
    }
}
