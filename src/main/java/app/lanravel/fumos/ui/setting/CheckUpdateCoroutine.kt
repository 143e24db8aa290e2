/*
 * Defines a suspend extension on SettingAboutFragment that fetches the server constants, caches
 * them in FeatureConstants and writes them as JSON to the API constant file on the IO dispatcher,
 * then decides whether to open the update screen. The loading dialog is dismissed when the flow
 * completes, normally or by error, and errors are shown as a toast through catchWithCallback. A
 * release-candidate URL with a version code above 10513 wins; otherwise the stable URL is tried
 * against the same bound, and if neither qualifies a toast reports that the app is current.
 */
package app.lanravel.fumos.ui.setting

import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.network.api.constant.ConstantApi
import app.lanravel.fumos.ui.appupdate.AppUpdateActivity
import com.alibaba.fastjson.JSON
import dialog.LoadingDialogFragment
import app.error.catchWithCallback
import files.Decompressor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import li.etc.skycommons.os.DeviceUtil
import setting.SettingAboutFragment
import app.storage.FeatureConstants
import app.storage.StoragePaths
import utils.AppUtil
import utils.ToastUtils

/**
 * Checks for app updates, preferring the RC build over the stable one.
 */
internal suspend fun SettingAboutFragment.checkUpdate() {
    // fetch constants.
    ConstantApi.fetchConstants()
        // map to resp.
        .map { resp ->
            // null check.
            resp ?: return@map resp

            // cache constant.
            FeatureConstants.cachedConstant = resp

            // write to local.
            Decompressor.write(
                JSON.toJSONString(resp),
                StoragePaths.FilesDirectories.ApiDirectories.getApiConstant()
            )

            // return resp.
            resp
        }
        // flowOn.
        .flowOn(Dispatchers.IO)
        // dismiss loading dialog.
        .onCompletion { LoadingDialogFragment.dismiss(parentFragmentManager) }
        // catch error.
        .catchWithCallback { message -> ToastUtils.showToast(message) }
        // collect.
        .collect { resp ->
            val activity = requireActivity()
            // Set only when an update screen is started, so it stays false exactly when neither
            // channel qualifies, which leads to the toast below.
            var handled = false

            // Try RC first (if available and newer than the installed version 10513).
            val rcUrl = resp.createRcApkUrl()
            // The stable check is reached when no RC URL exists or the RC version code is not
            // above 10513.
            run {
                // Example: a non-empty RC URL with rcVersionCode 10600 opens the RC update, while
                // 10513 itself is not above the bound and falls through to the stable check.
                if (!rcUrl.isNullOrEmpty() && resp.rcVersionCode > 10513) {
                    // The target APK path is derived from the RC version code rather than the
                    // stable one.
                    val targetFile =
                        StoragePaths.CacheDirectories.UpdateDirectories.getApkFile(
                            remoteVersion = resp.rcVersionCode
                        )
                    // RC updates are started with isCancelable true, unlike the stable path below.
                    AppUpdateActivity.start(
                        context = activity,
                        filePath = targetFile.absolutePath,
                        url = rcUrl,
                        isRcChannel = true,
                        isCancelable = true
                    )
                    handled = true
                } else {
                    // Fallback to stable logic.
                    val stableUrl = resp.createStableApkUrl()
                    // Same bound as the RC branch, checked against latestVersionCode; for example,
                    // an RC code of 10500 with a stable code of 10520 reaches here and starts the
                    // stable update.
                    if (!stableUrl.isNullOrEmpty() && resp.latestVersionCode > 10513) {
                        val targetFile =
                            StoragePaths.CacheDirectories.UpdateDirectories.getApkFile(
                                remoteVersion = resp.latestVersionCode
                            )
                        // Stable updates are started with both isRcChannel and isCancelable false.
                        AppUpdateActivity.start(
                            context = activity,
                            filePath = targetFile.absolutePath,
                            url = stableUrl,
                            isRcChannel = false,
                            isCancelable = false
                        )
                        handled = true
                    }
                }
            }

            // Reached when neither channel has a non-empty URL paired with a version code above
            // 10513.
            if (!handled) ToastUtils.run {
                // The toast suffix names the installed version, the flavor and the ABI width, e.g.
                // 1.05.13-<flavor>-64 on a device that supports a 64-bit ABI.
                val arch = if (DeviceUtil.isSupport64Abi()) "64" else "32"
                val flavor = AppUtil.getAppFlavor()
                showToast(
                    App.context.getString(R.string.app_update_already_latest) +
                            "(1.05.13-$flavor-$arch)"
                )
            }
        }
}
