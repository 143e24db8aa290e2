/*
 * Downloads the update package for an AppUpdateActivity and shows its progress on the activity's
 * views. `start` first empties the update directory. It then runs the download flow on the IO
 * dispatcher but collects it in the caller's context, so it must be called where the views may be
 * touched. On success it records the path that UpdateManager later checks and enables the cancel
 * button as the completion action.
 */
package app.update

import app.lanravel.fumos.R
import app.lanravel.fumos.ui.appupdate.AppUpdateActivity
import app.account.bind.ViewClickDispatcher
import download.DownloadClient
import download.DownloadResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import app.net.KeyValueStore
import app.storage.StoragePaths.CacheDirectories.UpdateDirectories
import files.Decompressor

class ApkDownloadJob(val activity: AppUpdateActivity) {

    suspend fun start() {
        val updateDir = UpdateDirectories.getUpdateDir()
        // `listFiles` returns null when the directory is missing, which skips the cleanup.
        updateDir.listFiles()?.forEach { Decompressor.delete(it) }

        // A null `downloadUrl` throws here. Download errors are only printed and end collection
        // without any UI change.
        DownloadClient.download(activity.downloadUrl!!, activity.apkFile)
            .flowOn(Dispatchers.IO)
            .catch { it.printStackTrace() }
            .collect { result ->
                when (result) {
                    is DownloadResult.Progress -> {
                        activity.binding.progressRing.progress = result.progress
                    }

                    is DownloadResult.Success -> {
                        KeyValueStore.putString2("download_update_file", result.file.absolutePath)
                        activity.binding.cancelButton.isEnabled = true
                        activity.binding.cancelButton.text = activity.getString(R.string.download_complete)
                        activity.binding.cancelButton.setOnClickListener(
                            ViewClickDispatcher(activity, 3)
                        )
                    }
                }
            }
    }
}
