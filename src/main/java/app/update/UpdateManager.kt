/*
 * Decides whether to show the update screen for the release-candidate or stable channel, and
 * fetches stable packages ahead of time. Both checks read FeatureConstants, compare version codes
 * with 10513 and limit prompts to one per 86,400,000 ms using timestamps in KeyValueStore. The
 * stored "download_update_file" path is written after a finished download. `checkStableUpdate`
 * uses it to tell that a complete package is on disk. Each check returns true only when it opened
 * AppUpdateActivity.
 */
package app.update

import android.content.Context
import android.net.ConnectivityManager
import app.lanravel.fumos.App
import app.lanravel.fumos.ui.appupdate.AppUpdateActivity
import download.DownloadClient
import download.DownloadResult
import app.install.BackgroundExecutor
import app.install.BlockingUploadTask
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import network.NetworkUtils
import app.net.KeyValueStore
import app.storage.StoragePaths.CacheDirectories.UpdateDirectories
import app.storage.FeatureConstants
import files.Decompressor

object UpdateManager {

    /**
     * An existing file at `path` counts as done. Otherwise the update directory is emptied and
     * recreated before downloading. Success clears the stable throttle timestamp so the next
     * stable check can prompt at once.
     */
    suspend fun ensureApkDownloaded(url: String, path: String) {
        val file = File(path)
        if (file.exists()) {
            return
        }

        val updateDir = UpdateDirectories.getUpdateDir()
        Decompressor.clearDirectory(updateDir)
        UpdateDirectories.getUpdateDir().mkdirs()

        DownloadClient.download(url, file)
            .flowOn(Dispatchers.IO)
            .catch { it.printStackTrace() }
            .collect { result ->
                if (result is DownloadResult.Success) {
                    KeyValueStore.putString2("download_update_file", result.file.absolutePath)
                    KeyValueStore.remove("ignore_update_timestamp")
                }
            }
    }

    fun checkRcUpdate(context: Context): Boolean {
        val constant = FeatureConstants.getConstant()
        val apkUrl = constant.createRcApkUrl()
        if (apkUrl.isNullOrEmpty()) {
            return false
        }

        // The release-candidate prompt needs both channel membership and a release-candidate
        // version code above 10513.
        if (!constant.inRcChannel || constant.rcVersionCode <= 10513) {
            return false
        }

        // Prompt at most once per day
        val now = System.currentTimeMillis()
        val lastChecked = KeyValueStore.getLong2("ignore_rc_update_timestamp", 0L)
        // For example, with a last prompt at 1,000 ms and now at 50,000,000 ms, the gap is under
        // 86,400,000, so there is no prompt. A stored 0 lets the first check through.
        if (now - lastChecked < 86400000L) {
            return false
        }

        // The timestamp is saved before the screen opens, so a dismissed prompt still waits a full
        // day.
        KeyValueStore.putLong2("ignore_rc_update_timestamp", System.currentTimeMillis())
        val apkFile = UpdateDirectories.getApkFile(constant.rcVersionCode)
        AppUpdateActivity.Companion.start(context, apkFile.absolutePath, apkUrl, true, true)
        return true
    }

    fun checkStableUpdate(context: Context): Boolean {
        val constant = FeatureConstants.getConstant()
        val apkUrl = constant.createStableApkUrl()
        if (apkUrl.isNullOrEmpty()) {
            return false
        }

        val apkFile = UpdateDirectories.getApkFile(constant.latestVersionCode)

        // A minimum version above 10513 opens the screen with no throttle, ahead of every other
        // check.
        if (constant.leastVersionCode > 10513) {
            AppUpdateActivity.Companion.start(context, apkFile.absolutePath, apkUrl, false, false)
            return true
        }

        if (constant.latestVersionCode <= 10513) {
            return false
        }

        // Prompt at most once per day
        val now = System.currentTimeMillis()
        val lastChecked = KeyValueStore.getLong2("ignore_update_timestamp", 0L)
        if (now - lastChecked < 86400000L) {
            return false
        }

        KeyValueStore.putLong2("ignore_update_timestamp", System.currentTimeMillis())
        // The file must exist and be the one last recorded as finished. Otherwise it is not
        // treated as ready to install.
        if (apkFile.exists() && apkFile.absolutePath == KeyValueStore.getString("download_update_file")) {
            AppUpdateActivity.Companion.start(context, apkFile.absolutePath, apkUrl, true, false)
            return true
        }

        // Otherwise fetch the package in the background when the network allows it
        val connectivityManager = App.context
            .applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // Nothing is fetched without a connectivity service and a connection. False is returned
        // either way because no screen was shown.
        if (connectivityManager != null && NetworkUtils.isConnected(connectivityManager)) {
            BackgroundExecutor.execute(
                BlockingUploadTask(apkUrl, apkFile.absolutePath)
            )
        }

        return false
    }
}
