/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. The constructor's
 * kind selects a branch, and that branch casts target to the one type it expects before calling
 * into it. Most branches invoke component callback lambdas, dismiss a dialog or finish an
 * activity, check UserSession before opening payment, invite or landing screens, launch the image
 * picker, or change stored settings. Only target and kind are kept, so every click repeats the
 * same action, and any kind without its own branch falls to the MultiSelectController branch.
 */
package app.captcha.flow

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import account.ClickListener
import app.blur.PickerConfigProvider
import app.dialog.list.ActionListener
import app.dalroro.dialog.DialogController
import app.dalroro.dialog.FumosAlertDialog
import app.install.PushSettings
import app.lanravel.fumos.service.updateBirthYear
import invite.submitInviteCode
import mediapicker.album.AlbumVisibilityListener
import app.net.KeyValueStore
import app.net.UserSession
import push.PushManager
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.account.login.LandingActivity
import app.lanravel.fumos.ui.account.mobile.dialog.ImageCaptchaRequestDialog
import app.lanravel.fumos.ui.appupdate.AppUpdateActivity
import app.lanravel.fumos.ui.bookself.BookshelfFragment
import app.lanravel.fumos.ui.collectionreader.chapters.CollectionChaptersDialogFragment
import app.lanravel.fumos.ui.collectionreader.detail.component.CollectionDetail2ToolbarComponent
import app.lanravel.fumos.ui.collectionreader.reader.block.StoryBlockFragment
import app.lanravel.fumos.ui.collectionreader.reader.component.StoryReaderBottomColorThemeComponent
import app.lanravel.fumos.ui.collectionreader.reader.component.StoryReaderBottomReadModeComponent
import app.lanravel.fumos.ui.collectionreader.reader.component.StoryReaderToolbarComponent
import app.lanravel.fumos.ui.crop.CropConfig
import app.lanravel.fumos.ui.crop.CropImageActivity
import app.lanravel.fumos.ui.quarerex.password.QuareRexPasswordEnterFragment
import app.lanravel.fumos.ui.payment.WXPayPaymentActivity
import app.lanravel.fumos.ui.search.SearchActivity
import app.lanravel.fumos.ui.self.SelfFragment
import app.lanravel.fumos.ui.self.component.SelfHorizontalStoryListComponent
import app.lanravel.fumos.ui.self.vip.TalleToFragment
import app.lanravel.fumos.ui.setting.SettingFragment
import app.lanravel.fumos.ui.setting.dialog.SettingReadModeDialogFragment
import app.lanravel.fumos.ui.splash.SplashPrivacyFragment
import app.lanravel.fumos.ui.tag.TagPageFragment
import app.lanravel.fumos.ui.welcome.WelcomeUserPreferencesStep2Fragment
import app.title.ProfileEditFragment
import app.track.StoryReadTracker
import app.ui.mediapicker.MediaAdapter
import avatar.AvatarPreviewFragment
import app.quarerex.QuareRexFragment
import invite.InviteFriendFragment
import invite.InviteInputFragment
import kotlinx.coroutines.launch
import li.etc.mediapicker.PickerActivity
import li.etc.skycommons.view.KeyboardUtils
import preview.MultiSelectController
import setting.PermissionExplainFragment
import setting.PushSettingFragment
import utils.ToastUtils

/**
 * 统一的点击分发器（代替各处 { }）
 * 使用：view.setOnClickListener(ClickDispatcher(target, kind))，kind 为分支编号
 */
class ClickDispatcher(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    /**
     * The kind and target pairing is checked only here. If target is not the type the chosen
     * branch casts to, the cast throws ClassCastException at click time, not when the listener is
     * built. The clicked view is never read.
     */
    override fun onClick(view: View) {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            12 -> {
                val self = target as SearchActivity
                // The text is cleared before the keyboard is requested, so the keyboard opens onto
                // an empty field.
                with(self) { binding.searchEditText.setText("") }
                KeyboardUtils.showSoftInput(self.binding.searchEditText, self.window)
            }
            7 -> {
                val self = target as StoryReaderBottomColorThemeComponent
                self.callback.dismissListener.invoke()
            }
            5 -> {
                val listener = target as ActionListener
                listener.onActionClick()
            }
            18 -> {
                val self = target as SettingFragment
                with(self) { QuareRexFragment.start(requireActivity()) }
            }
            21 -> {
                val self = target as SettingReadModeDialogFragment
                // Read mode 1 is written first, so the store already holds it by the time the
                // emitter runs. The coroutine uses the activity's lifecycle scope, which stays
                // active after the dismiss on the next line closes the dialog.
                KeyValueStore.putInt2("story_reader_read_mode", 1)
                self.requireActivity().lifecycleScope.launch { seldanix.ReadModeChangedEmitterA(self)() }
                self.dismiss()
            }
            11 -> {
                val self = target as QuareRexPasswordEnterFragment
                run { self.requireActivity().onBackPressed() }.let { }
            }
            6 -> {
                val self = target as StoryBlockFragment
                with(self) {
                    if (UserSession.getInstance().isLoggedIn()) {
                        // Both a null selection and an empty id stop here with a toast, and
                        // payment is not opened.
                        val productId = self.targetAdapter.selectProduct?.id
                        if (productId.isNullOrEmpty()) {
                            ToastUtils.showToast("请选择套餐")
                        } else {
                            // Tracking sends the collection uuid, the current story uuid and the
                            // product id before the payment screen is launched.
                            StoryReadTracker.requestProfitLockReaderVipClickTrack(viewModel.repository.collectionComposite.collection.uuid, viewModel.repository.readStoryUuid, productId)
                            resultLauncher.launch(WXPayPaymentActivity.createIntent(self.requireContext(), productId))
                        }
                    } else {
                        // A signed-out reader is not sent to LandingActivity from here. The view
                        // model is notified instead.
                        viewModel.notifyLanding()
                    }
                }
            }
            1 -> {
                val self = target as AppUpdateActivity
                self.checkPermissionAndInstall()
            }
            2 -> {
                val self = target as BookshelfFragment
                run { LandingActivity.start(self.requireActivity()) }.let { }
            }
            4 -> {
                val self = target as CollectionDetail2ToolbarComponent
                self.callback.shareListener.invoke()
            }
            22 -> {
                val self = target as SplashPrivacyFragment
                run { self.requireActivity().finish() }.let { }
            }
            3 -> {
                val self = target as CollectionChaptersDialogFragment
                run { self.dismiss() }.let { }
            }
            8 -> {
                val self = target as StoryReaderBottomReadModeComponent
                self.callback.dismissListener.invoke()
                // The panel is dismissed first, and then auto reading starts, both through the
                // component's callback.
                self.callback.startAutoReadListener.invoke()
            }
            9 -> {
                val self = target as StoryReaderToolbarComponent
                self.callback.subscribeListener.invoke()
            }
            10 -> {
                val self = target as CropImageActivity
                run { self.binding.cropView.rotateImage(90) }.let { }
            }
            13 -> {
                val self = target as SelfFragment
                with(self) {
                    // Only signed-in users reach the invite screen. Everyone else is sent to
                    // LandingActivity instead.
                    if (UserSession.getInstance().isLoggedIn()) {
                        InviteFriendFragment.startFragment(requireContext())
                    } else {
                        LandingActivity.start(requireActivity())
                    }
                }
            }
            14 -> {
                val self = target as SelfHorizontalStoryListComponent
                self.callback.componentClickListener.invoke()
            }
            0 -> {
                val self = target as ImageCaptchaRequestDialog
                run { self.dismiss() }.let { }
            }
            15 -> {
                val self = target as AvatarPreviewFragment
                with(self) {
                    // Kinds 15 and 24 both ask for a 1:1 crop with maxWidth 1080. The crop config
                    // is built on a new DefaultHolder on each click, and the picker options come
                    // from PickerConfigProvider.
                    avatarPicker.launchPicker(
                        CropConfig.DefaultHolder().apply { defaultConfig.aspectRatioX = 1; defaultConfig.aspectRatioY = 1; defaultConfig.maxWidth = 1080 }.defaultConfig,
                        PickerConfigProvider.buildConfig()
                    )
                }
            }
            23 -> {
                val self = target as TagPageFragment
                run { self.requireActivity().finish() }.let { }
            }
            24 -> {
                val self = target as ProfileEditFragment
                with(self) {
                    photoPicker.launchPicker(
                        CropConfig.DefaultHolder().apply { defaultConfig.aspectRatioX = 1; defaultConfig.aspectRatioY = 1; defaultConfig.maxWidth = 1080 }.defaultConfig,
                        PickerConfigProvider.buildConfig()
                    )
                }
            }
            25 -> {
                val self = target as WelcomeUserPreferencesStep2Fragment
                with(self) {
                    // toIntOrNull gives null for empty, non-numeric or out-of-Int input such as
                    // "19a0". The range check is inclusive. With a range of 1950..2010, "1995" is
                    // saved and "1900" is dropped.
                    val inputYear = binding.editTextView.text.toString().trim().toIntOrNull()
                    if (inputYear != null && (minYear..maxYear).contains(inputYear)) {
                        requireActivity().lifecycleScope.launch { updateBirthYear(inputYear) }
                    }
                    // The next step is emitted whether or not a valid year was entered, so an
                    // invalid year is skipped without a message.
                    viewModel.emitNextStep()
                }
            }
            17 -> {
                val self = target as TalleToFragment
                with(self) {
                    if (UserSession.getInstance().isLoggedIn()) {
                        // The product check matches kind 6, but no tracking is sent and payment
                        // goes through loginLauncher. Signed-out users go straight to
                        // LandingActivity.
                        val productId = self.targetAdapter.selectProduct?.id
                        if (productId.isNullOrEmpty()) {
                            ToastUtils.showToast("请选择套餐")
                        } else {
                            loginLauncher.launch(WXPayPaymentActivity.createIntent(self.requireContext(), productId))
                        }
                    } else {
                        LandingActivity.start(requireActivity())
                    }
                }
            }
            26 -> {
                // 取消按钮
                val self = target as DialogController
                // The negative-button event is posted together with the listener stored in
                // alertParams, so the cancel click reaches that listener.
                self.postButtonMessage(DialogInterface.BUTTON_NEGATIVE, self.alertParams.negativeButtonListener)
            }
            20 -> {
                val self = target as PushSettingFragment
                with(self) {
                    val me = PushManager.getInstance(App.context)
                    // When push is not allowed, the switch is left as it is and a dialog asks the
                    // user to turn push on. Its positive button is handled by ClickListener kind 1
                    // on this fragment, and its negative button gets no listener.
                    if (!me.isAllowPush) {
                        val builder = FumosAlertDialog.Builder(activity)
                        builder.setMessageRes(R.string.dialog_message_turn_on_push)
                        builder.setPositiveButton(R.string.dialog_button_to_turn_on_push, ClickListener(self, 1))
                        builder.setNegativeButton(R.string.text_button_cancel, null)
                        builder.show()
                    } else {
                        // The switch is flipped by hand from its current state, so checked true
                        // becomes false, and the same value is written to settingInfo. pushChanged
                        // records that a change was made.
                        pushChanged = true
                        val on = !binding.switchView.isChecked
                        binding.switchView.isChecked = on
                        settingInfo.pushSwitchForSubscribedCollectionUpdate = on
                    }
                }
            }
            19 -> {
                val self = target as PermissionExplainFragment
                run {
                    try {
                        // Opens the system details page for this app, using a package URI built
                        // from the activity's own package name. FLAG_ACTIVITY_NEW_TASK starts that
                        // page as a separate task.
                        val intent = Intent().apply {
                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            data = Uri.fromParts("package", self.requireActivity().packageName, null)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        self.requireActivity().startActivity(intent)
                    } catch (ex: Exception) {
                        ToastUtils.showToast(App.context.getString(R.string.toast_turn_on_the_permission_manually))
                    }
                }.let { }
            }
            16 -> {
                val self = target as InviteInputFragment
                with(self) {
                    val inviteCode = binding.inviteCodeView.text?.trim()?.toString() ?: ""
                    // A code that trims to empty is ignored with no message. A non-empty code is
                    // submitted on the view lifecycle scope, so the request is cancelled if the
                    // fragment's view is destroyed.
                    if (inviteCode.isNotEmpty()) {
                        viewLifecycleOwner.lifecycleScope.launch { submitInviteCode(inviteCode) }
                    }
                }
            }
            28 -> {
                val self = target as MediaAdapter
                run { self.mediaListener?.onCaptureClicked() }.let { }
            }
            27 -> {
                val self = target as PickerActivity
                with(self) {
                    // Toggles the album panel: an open panel is hidden, and a closed one is made
                    // visible and animated in.
                    if (binding.albumList.isShowPanel()) {
                        binding.albumList.hidePanel()
                    } else if (!binding.albumList.isShowPanel()) {
                        binding.albumList.visibility = View.VISIBLE
                        val albumBinding = binding.albumList.binding
                        // The frame starts one full height above its place and slides to 0, so a
                        // 600 px frame moves from -600 to 0. At the same time the mask fades from
                        // alpha 0 to 1. Both run together over 250 ms and slow down near the end.
                        val translationAnimator = ObjectAnimator.ofFloat(albumBinding.frame, View.TRANSLATION_Y, -albumBinding.frame.height.toFloat(), 0f)
                        val maskAnimator = ObjectAnimator.ofFloat(albumBinding.extraView, View.ALPHA, 0F, 1F)
                        AnimatorSet().apply {
                            playTogether(translationAnimator, maskAnimator)
                            duration = 250
                            interpolator = DecelerateInterpolator()
                            addListener(AlbumVisibilityListener(binding.albumList))
                        }.start()
                        // The start listener is told true at once, before the 250 ms animation
                        // finishes.
                        binding.albumList.albumVisibilityChangedStartListener?.invoke(true)
                    }
                }
            }
            else -> {
                // Every kind not matched above ends up here, including negative values and values
                // over 28, so target must then be a MultiSelectController.
                val self = target as MultiSelectController
                run { self.callback.checkClickListener.invoke() }.let { }
            }
        }
    }
}
