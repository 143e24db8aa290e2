/*
 * Reads the certificate version from the local certificate directory and the one named in the
 * remote constants. Only when the remote version is higher does it empty the directory and
 * download the new certificate into it. Both versions are the number after the package name, and a
 * missing or unparsable one counts as -1.
 */
package app.install

import download.DownloadClient
import files.Decompressor
import device.oaid.OaidHelper
import app.storage.FeatureConstants
import app.storage.StoragePaths
import app.lanravel.fumos.App
import java.io.File
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking

class OaidCertRunner : Runnable {
    override fun run() = runBlocking {
        val certDirs = StoragePaths.FilesDirectories.CertDirectories
        // Only the first listed file is read; a file named the package name followed by 3 gives
        // defaultId 3.
        val fileName = certDirs.getCertDir().listFiles()?.firstOrNull()?.name
        val defaultId = runCatching {
            fileName?.substring(App.context.packageName.length)?.toIntOrNull() ?: -1
        }.getOrElse { -1 }

        val remoteId = runCatching {
            FeatureConstants.getConstant().oaidCert?.let {
                it.substring(App.context.packageName.length).toIntOrNull() ?: -1
            } ?: -1
        }.getOrDefault(-1)

        // The certificate version follows the package name; only download a newer one
        if (remoteId <= defaultId) return@runBlocking

        Decompressor.clearDirectory(certDirs.getCertDir())
        val oaidCertUrl = OaidHelper.run {
            "https://assets.cdn.example/sdk/oaid/app.example.client$remoteId"
        }

        DownloadClient.download(
            oaidCertUrl,
            File(certDirs.getCertDir(), "${App.context.packageName}${remoteId}")
        ).catch { downloadError ->
        }.collect()
    }
}
