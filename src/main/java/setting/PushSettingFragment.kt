/*
 * Shows the push-notification preferences of a logged-in user. Tapping the switch row flips a
 * local copy of the session's setting info. Each resume re-reads whether the system allows push,
 * to enable the switch and label the action button. The edited settings are sent to PushSettings
 * when the fragment stops, but only if the switch was touched. The companion opens the system
 * notification screen and falls back to the app details screen, then to a toast.
 */
package setting

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import app.net.UserSession
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.action.LayoutFragment
import databinding.FragmentSettingPushBinding
import li.etc.skycommons.os.viewBinding
import settings.ListItemModel
import push.PushManager
import app.install.PushSettings
import utils.ToastUtils

class PushSettingFragment : LayoutFragment(R.layout.frag_push_setting) {

    val binding: FragmentSettingPushBinding by viewBinding(FragmentSettingPushBinding::bind)
    /**
     * Set by any tap on the switch row, even a second tap that flips the value back, so onStop
     * saves whenever the row was touched.
     */
    var pushChanged = false
    /**
     * Built from the session's setting info. The switch edits this object, and onStop sends this
     * same object to PushSettings.
     */
    lateinit var settingInfo: ListItemModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Created here so that onResume, which runs after view creation, can read it.
        settingInfo = ListItemModel(UserSession.instance.getSettingInfo())
        // Users who are not logged in see no settings content.
        binding.contentLayout.visibility = if (UserSession.instance.isLoggedIn()) View.VISIBLE else View.GONE
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        with(binding.notificationLayout) {
            setOnClickListener { openNotificationSettings(requireActivity()) }

        }
        with(binding.switchLayout) {
            setOnClickListener {
                // Flips the model and mirrors it on the switch. Nothing is saved until onStop.
                settingInfo.pushSwitchForSubscribedCollectionUpdate = !settingInfo.pushSwitchForSubscribedCollectionUpdate
                binding.switchView.isChecked = settingInfo.pushSwitchForSubscribedCollectionUpdate
                pushChanged = true
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Saving in onStop sends every toggle made while the fragment was visible in one update.
        if (pushChanged) PushSettings.settingPushUpdate(settingInfo)
    }

    override fun onResume() {
        super.onResume()
        // Read again on each resume, so coming back from the system notification settings updates
        // whether the switch can be used.
        val isEnabledPush = PushManager.getInstance(App.context).isAllowPush
        with(binding.switchView) {
            isEnabled = isEnabledPush
            isChecked = settingInfo.pushSwitchForSubscribedCollectionUpdate
        }

        with(binding.actionButton) {
            val isAllowPush = PushManager.getInstance(App.context).isAllowPush
            isActivated = isAllowPush
            text = App.context.getString(if (isAllowPush) R.string.open_notification_settings else R.string.open_more)
        }

    }


    companion object {

        fun openNotificationSettings(activity: Activity) {
            try {
                val intent = Intent()
                // Android 8.0 (O) and later use the platform notification-settings action. Older
                // versions send the same action string with literal package and uid extras.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                } else {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("app_package", activity.packageName)
                    intent.putExtra("app_uid", activity.applicationInfo?.uid)
                }
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                activity.startActivity(intent)
            } catch (e: Exception) {
                // Fall back to the app's details screen
                try {
                    val intent = Intent()
                    // Reached only when the first startActivity throws, for example when no
                    // activity handles that intent.
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.data = Uri.fromParts("package", activity.packageName, null)
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    // Both screens failed to open, so the user only sees a toast.
                    ToastUtils.showToast(App.context.getString(R.string.notify_open_not_guide))
                }
            }
        }
    }

}
