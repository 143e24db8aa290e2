/*
 * Shows the privacy consent step of the splash flow and moves the activity-scoped splash view
 * model on once consent is handled. On view creation it attaches inflate listeners to two view
 * stubs, then makes the alert stub visible so it inflates. handlePrivacyConsent stores a timestamp
 * and then emits enter-splash in one of three ways: at once for listed flavors, at once when
 * storage permissions are already held, or after a permission request finishes, whatever was
 * granted.
 */
package app.lanravel.fumos.ui.splash

import android.os.Bundle
import android.view.View
import li.etc.skycommons.os.FragmentViewBindingDelegate
import androidx.fragment.app.activityViewModels
import app.lanravel.fumos.R
import app.lanravel.fumos.databinding.FragmentSplashPrivacyBinding
import app.action.LayoutFragment
import utils.AppUtil
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import li.etc.skycommons.os.PermissionHelper
import app.storage.StoragePermissions
import app.net.KeyValueStore
import app.splash.legal.PrivacyAlertInflateListener
import app.splash.legal.PrivacyInflateListener
import colors.ColorUtil

/**
 * Represents the splash screen privacy screen fragment.
 */
class SplashPrivacyFragment : LayoutFragment(R.layout.fragment_splash_privacy) {

    val binding by FragmentViewBindingDelegate(this, FragmentSplashPrivacyBinding::bind)
    /**
     * Scoped to the hosting activity, so the enter-splash event reaches the container rather than
     * this fragment alone.
     */
    val viewModel by activityViewModels<SplashContainerActivity.SplashViewModel>()
    /**
     * The first read needs an attached context; NONE skips locking, so it is read from one thread
     * only.
     */
    val tintColor: Int by lazy(LazyThreadSafetyMode.NONE) {
        ColorUtil.getColor(requireContext(), R.color.colorAccent)
    }

    /**
     * Registered as a field initializer because AndroidX requires registration before the fragment
     * is created; grantResults is ignored.
     */
    private val permissionLauncher = registerForActivityResult(RequestMultiplePermissions()) { grantResults ->
        // proceed regardless of the result
        viewModel.emitEnterSplash(true)
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        // Listeners are set before the stub is made visible, so they run on its inflation.
        binding.appPrivacyAlertViewstub.setOnInflateListener(PrivacyAlertInflateListener(this))
        binding.appPrivacyDeniedViewstub.setOnInflateListener(PrivacyInflateListener(this))

        // Show the privacy alert first
        binding.appPrivacyAlertViewstub.visibility = View.VISIBLE
    }

    /**
     * Records the time of the permission request, then either requests the
     * necessary permissions or enters the splash directly.
     */
    fun handlePrivacyConsent() {
        // Written before branching, so every path records it.
        KeyValueStore.putLong2(
                key = "privacy_permission_request_timestamp",
                value = System.currentTimeMillis()
        )

        // Skip the permission request for some flavors
        if (AppUtil.getAppFlavor() in restrictedFlavors) {
            viewModel.emitEnterSplash(true)
        } else {
            // The request is launched only when at least one necessary permission is missing.
            if (!PermissionHelper.hasPermissions(
                            requireContext(),
                            *StoragePermissions.NECESSARY_PERMISSIONS
                    )
            ) {

                permissionLauncher.launch(StoragePermissions.NECESSARY_PERMISSIONS)
            } else {
                viewModel.emitEnterSplash(true)
            }
        }
    }

    companion object {

        /**
         * Flavor strings match exactly; any other flavor goes through the permission check.
         */
        private val restrictedFlavors = setOf("vivo", "baidu", "qq")
    }
}
