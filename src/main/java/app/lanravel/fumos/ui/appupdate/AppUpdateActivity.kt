/*
 * Presents an app-update dialog built from launch extras: an APK file path, a download URL, and
 * flags for cancelability and release-candidate wording. When the file already exists at the path
 * last stored under "download_update_file", the confirm button installs it. Otherwise the confirm
 * button starts an ApkDownloadJob, replacing any earlier job. Installing on Android O and later
 * first checks the unknown-sources permission, and a grant from the permission launcher leads
 * straight back into installApk. Back presses are swallowed, so the dialog closes only through the
 * close icon, which is shown only when the screen is cancelable.
 */
package app.lanravel.fumos.ui.appupdate

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.content.FileProvider
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.ui.binding.ProgressDialogBinding
import app.update.ApkDownloadJob
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.lanravel.fumos.ui.base.BaseActivity
import contracts.RequestPermissionContract
import kotlinx.coroutines.Job
import li.etc.skycommons.os.applySystemBarsWithDefaults
import app.net.KeyValueStore
import java.io.File

class AppUpdateActivity : BaseActivity() {
    /**
     * Holds the current download so that a new tap can cancel the previous one before starting
     * another.
     */
    var downloadJob: Job? = null

    companion object {
        fun start(
            context: Context,
            filePath: String,
            url: String,
            isCancelable: Boolean,
            isRcChannel: Boolean
        ) {
            val intent = Intent(context, AppUpdateActivity::class.java).apply {
                putExtra("BaseActivity.INTENT_ANIMATION_TYPE", 5)
                // NEW_TASK lets a non-activity context such as the application start this screen,
                // and CLEAR_TOP reuses an existing instance in the task.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("bundle_path", filePath)
                putExtra("bundle_url", url)
                putExtra("bundle_cancelable", isCancelable)
                putExtra("bundle_rc_channel", isRcChannel)
            }
            context.startActivity(intent)
        }
    }

    lateinit var binding: ProgressDialogBinding
    lateinit var apkFile: File
    var downloadUrl: String? = null
    private var cancelable: Boolean = false
    private var rcChannel: Boolean = false

    /**
     * Registered as a property initializer so that registration happens before the activity
     * reaches STARTED, as the Activity Result API requires.
     */
    private val permissionLauncher =
        registerForActivityResult(RequestPermissionContract()) { isGranted ->
            if (isGranted) {
                installApk()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProgressDialogBinding.inflate(layoutInflater).apply { setContentView(root) }
        try {
            val path = intent.getStringExtra("bundle_path")
            val downloadUrl = intent.getStringExtra("bundle_url")
            cancelable = intent.getBooleanExtra("bundle_cancelable", false)
            rcChannel = intent.getBooleanExtra("bundle_rc_channel", false)
            // A missing or empty path or URL throws into the catch below, which closes the screen.
            if (path.isNullOrEmpty() || downloadUrl.isNullOrEmpty()) {
                throw Exception("filePath or fownloadUrl NULL")
            }
            apkFile = File(path)
            this.downloadUrl = downloadUrl
        } catch (error: Exception) {
            finish()
            // Returning here keeps the rest of onCreate from reading apkFile while it is still
            // uninitialized.
            return
        }
        window.applySystemBarsWithDefaults(isLightAppearance = false)
        // This empty callback consumes every back press, so the system back gesture never closes
        // the dialog.
        onBackPressedDispatcher.addCallback {}

        if (cancelable) {
            binding.iconImage.visibility = View.VISIBLE
            binding.iconImage.setOnClickListener {
                finish()
            }
        } else {
            binding.iconImage.visibility = View.GONE
        }
        binding.progressRing.max = 100

        // The cancel button stays disabled throughout this method, and nothing here re-enables it.
        binding.cancelButton.isEnabled = false
        // For example, a path "/d/u.apk" counts as installed only if that file exists and the
        // stored string is exactly "/d/u.apk". A differing stored value falls through to the
        // download path.
        val installed = apkFile.exists() && apkFile.absolutePath == KeyValueStore.getString("download_update_file")
        val title: String
        val message: String
        if (rcChannel) {
            title = if (installed) getString(R.string.app_rc_update_install_title)
            else getString(R.string.app_rc_update_upgrade_title)
            message = getString(R.string.app_rc_update_upgrade_message)
        } else {
            title = if (installed) getString(R.string.app_update_install_title)
            else getString(R.string.app_update_upgrade_title)
            message = getString(R.string.app_update_upgrade_message)
        }
        binding.titleText.text = title
        binding.messageText.text = message

        if (installed) {
            binding.confirmButton.text = getString(R.string.app_update_button_install)
            binding.confirmButton.setOnClickListener {
                checkPermissionAndInstall()
            }
        } else {
            binding.confirmButton.text = getString(R.string.app_update_button_confirm)
            binding.confirmButton.setOnClickListener {
                downloadApk()
            }
        }
    }

    /** Starts the download; the job is kept so leaving the screen can cancel it. */
    private fun downloadApk() {
        // Cancelling first means repeated taps never leave two downloads running.
        downloadJob?.cancel()
        downloadJob = lifecycleScope.launch { ApkDownloadJob(this@AppUpdateActivity).start() }
    }

    fun installApk() {
        val installIntent = Intent(Intent.ACTION_VIEW).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            action = Intent.ACTION_VIEW
            val apkUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val authority = "app.lanravel.fumos.fileprovider"
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                FileProvider.getUriForFile(App.context, authority, apkFile)
            } else {
                Uri.fromFile(apkFile)
            }
            setDataAndType(apkUri, "application/vnd.android.package-archive")
        }
        // Start failures, such as no activity able to handle the intent, are only printed, and the
        // dialog stays open.
        try {
            App.context.startActivity(installIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun checkPermissionAndInstall() {
        // From Android O on, installing needs the unknown-sources permission; below O the install
        // starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (packageManager.canRequestPackageInstalls()) {
                installApk()
                return
            } else {
                // Denial leaves the dialog as it is, since the launcher callback only acts on a
                // grant.
                permissionLauncher.launch(Manifest.permission.REQUEST_INSTALL_PACKAGES)
                return
            }
        }
        installApk()
    }
}
