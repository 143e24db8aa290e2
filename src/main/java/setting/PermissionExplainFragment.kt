/*
 * Shows the permission explanation screen, where two buttons report whether phone-state access and
 * external-storage read/write access are granted. onViewCreated wires the toolbar and both button
 * frames to click handlers, then fills the button labels through updatePermissionStatus. onResume
 * calls updatePermissionStatus again, so the labels are rechecked each time the fragment resumes.
 */
package setting

import android.Manifest
import android.os.Bundle
import android.view.View
import li.etc.skycommons.os.FragmentViewBindingDelegate
import app.action.LayoutFragment
import app.captcha.flow.ClickDispatcher
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.account.bind.ClickHandler
import app.ui.binding.BottomBarBinding as FragmentSettingPermissionExplainBinding
import li.etc.skycommons.os.PermissionHelper

class PermissionExplainFragment : LayoutFragment(R.layout.fragment_setting_permission_explain) {

    private val bindingDelegate = FragmentViewBindingDelegate(this, FragmentSettingPermissionExplainBinding::bind)
    val binding by bindingDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener(ClickHandler(this, 25))

        // One dispatcher instance is shared by both frames.
        val mButtonClickListener = ClickDispatcher(this, 19)

        binding.leftFrame.setOnClickListener(mButtonClickListener)
        binding.rightFrame.setOnClickListener(mButtonClickListener)

        // 初始化按钮文案
        updatePermissionStatus()
    }

    fun updatePermissionStatus() {
        // Labels come from the application context, but the checks use requireContext() and
        // binding, so this must run only while the fragment is attached and its view exists.
        val goSetting = App.getContext().run { getString(R.string.permission_go_setting) }
        val hasOpen = App.getContext().run { getString(R.string.permission_has_open) }

        // The left label tracks READ_PHONE_STATE alone: hasOpen when granted, goSetting otherwise.
        binding.leftButton.text = if (PermissionHelper.hasPermissions(requireContext(), (Manifest.permission.READ_PHONE_STATE))) {
            hasOpen
        } else {
            goSetting
        }
        // Both storage permissions are checked in a single call and decide one label together.
        binding.rightButton.text = if (PermissionHelper.hasPermissions(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
        ) {
            hasOpen
        } else {
            goSetting
        }
    }

    override fun onResume() {
        super.onResume()
        // 刷新按钮文案
        updatePermissionStatus()
    }

    companion object
}
