/*
 * Runs the step after privacy consent: it refreshes configuration off the main thread, asks for
 * the necessary storage permissions at most once every three days, and then leaves for the home
 * screen. The permission result is passed to DispatchingCallback together with this fragment and
 * code 8. Every route into the home screen goes through navigateToHome. That method runs the
 * registered init tasks when the BUNDLE_PREPARE_SDK argument is true and privacy is confirmed. It
 * then calls initBg, starts HomeContainerActivity and finishes the host activity.
 */
package app.splash.legal

import androidx.lifecycle.lifecycleScope
import app.action.LayoutFragment
import analytics.TrackerImpl
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.home.HomeContainerActivity
import com.bun.miitmdid.core.MdidSdkHelper
import concurrent.TaskRunner
import device.DeviceInfo
import app.account.bind.DispatchingCallback
import app.install.AppInstallTask
import app.install.BackgroundExecutor
import app.install.ConstantConfigRunner
import app.install.OaidCertRunner
import app.install.UserInfoRunner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import li.etc.skycommons.os.PermissionHelper
import app.net.KeyValueStore
import app.net.UserSession
import device.oaid.OaidHelper
import app.startup.InitTaskRegistry
import app.storage.DomainConfig
import app.storage.FeatureConstants
import app.storage.StoragePermissions

class PermissionFragment : LayoutFragment(R.layout.no_notice_fragment) {

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created; calling it later throws.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            DispatchingCallback(this, 8)::onActivityResult
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Initialize constant
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // withContext suspends the coroutine, so the permission check below only runs after
            // constants, domains and the tracker flag are refreshed.
            withContext(Dispatchers.IO) {
                // Refresh config
                FeatureConstants.loadConstant()
                DomainConfig.refreshDomains()
                TrackerImpl.getInstance().setQuareRex(UserSession.getInstance().isQuareRex())
            }
            // Check permissions
            val hasNeedPermissions = PermissionHelper.hasPermissions(
                requireContext(),
                *StoragePermissions.NECESSARY_PERMISSIONS
            )
            if (!hasNeedPermissions) {
                // Request permissions at most once every 3 days
                val needRequest3Days =
                    System.currentTimeMillis() - KeyValueStore.getLong2("privacy_permission_request_timestamp", 0L) > 259200000L
                // 259200000 ms is 3 × 86,400,000 ms, which is three days. With no stored timestamp
                // the default 0 makes the difference exceed that, so the first launch always
                // prompts.
                if (needRequest3Days) {
                    // The time is saved before the prompt opens, so the three-day window counts
                    // from when the user was asked, whatever they answer.
                    KeyValueStore.putLong2(
                        "privacy_permission_request_timestamp",
                        System.currentTimeMillis()
                    )
                    permissionLauncher.launch(StoragePermissions.NECESSARY_PERMISSIONS)
                } else {
                    // Inside the three-day window the app continues to home without the
                    // permissions and without asking again.
                    navigateToHome()
                }
            } else {
                navigateToHome()
            }
        }
    }

    /** The permission prompt has been answered, whatever the answer: go on to Home. */
    fun proceed() {
        navigateToHome()
    }

    fun navigateToHome() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // A missing arguments bundle or a missing key both count as false.
            val isPreAgree = arguments?.getBoolean("BUNDLE_PREPARE_SDK") ?: false

            if (isPreAgree) {
                val context = App.getContext()
                // Init tasks are registered on a fresh TaskRunner and run only when both the
                // argument and the stored privacy confirmation are set.
                if (PrivacyConfig.isConfirmed()) {
                    TaskRunner().apply {
                        InitTaskRegistry.register(context, this)
                    }.runAll()
                }
            }

            initBg()

            HomeContainerActivity.startActivity(requireContext(), null)
            // Finishing after the start removes the splash activity, so Back from home does not
            // return here.
            requireActivity().finish()

        }
    }
}


/**
 * Nulls the cached user agent and reads userAgent once, discarding the value. Queues the install,
 * config and user-info runners, sets up the OAID SDK on supported devices, then registers push.
 */
private suspend fun initBg() {
    DeviceInfo.instance.apply {
        userAgentCache = null
        userAgent
    }
    BackgroundExecutor.execute(AppInstallTask())
    BackgroundExecutor.execute(ConstantConfigRunner())
    BackgroundExecutor.execute(UserInfoRunner())
    if (OaidHelper.isSupportDevice()) {
        try {
            // The certificate is initialized only once per process, guarded by certInitialized.
            if (!OaidHelper.certInitialized) {
                OaidHelper.initCert(App.getContext())
            }
            // Any Throwable from certificate setup or SDK init is swallowed, so startup continues
            // to the home screen.
            MdidSdkHelper.setGlobalTimeout(5000L)
            MdidSdkHelper.InitSdk(App.getContext(), true, OaidHelper.OaidListener())
        } catch (e: Throwable) {
            // Failures are ignored
        }
    }
    // Queued whether or not the device supports OAID.
    BackgroundExecutor.execute(OaidCertRunner())
    UserSession.getInstance().registerPush(false)
}
