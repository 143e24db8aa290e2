/*
 * Reacts to each emitted Boolean by detaching the splash privacy fragment and showing
 * PermissionFragment in the activity's container. The emitted value is stored as that fragment's
 * BUNDLE_PREPARE_SDK argument, which decides in navigateToHome whether init tasks run.
 */
package app.splash.legal

import android.annotation.SuppressLint
import android.os.Bundle
import app.lanravel.fumos.ui.splash.SplashContainerActivity
import app.lanravel.fumos.ui.splash.SplashPrivacyFragment
import kotlinx.coroutines.flow.FlowCollector
import li.etc.skycommons.os.FragmentHelper

internal class PrivacyFlowCollector(
    private val activity: SplashContainerActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        val isPdk = value
        // Remove privacy fragment
        removePrivacyFragment()

        // Show permission fragment
        FragmentHelper.create(activity.supportFragmentManager).show(
            FragmentHelper.withFragmentClass(
                activity.binding.fragmentContainer.id, activity.classLoader,
                PermissionFragment::class.java
            ).apply {
                arguments = Bundle().apply {
                    putBoolean("BUNDLE_PREPARE_SDK", isPdk)
                }
            }
        )
    }

    @SuppressLint("CommitTransaction")
    private fun removePrivacyFragment() {
        val helper = FragmentHelper.create(activity.supportFragmentManager)
        val fragmentName = SplashPrivacyFragment::class.java.name
        try {
            val fragmentManager = activity.supportFragmentManager
            // The fragment is looked up by its class name used as its tag. If none is found,
            // nothing is detached.
            val fragment = fragmentManager.findFragmentByTag(fragmentName)
            if (fragment != null) {
                fragmentManager.beginTransaction().apply {
                    // Detach keeps the fragment in the manager while tearing down its view.
                    // commit() runs asynchronously.
                    detach(fragment)
                    commit()
                }
            }
        } catch (e: Exception) {
            // Exceptions are only printed, so the permission screen is still shown.
            e.printStackTrace()
        }
    }
}
