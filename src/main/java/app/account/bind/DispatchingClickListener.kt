/*
 * Routes a View click to one of many screens' handlers, choosing the action by an integer code
 * instead of using a separate listener class for each screen. Each instance pairs an untyped
 * target with a kind, and onClick casts the target to the screen type that kind expects. It then
 * calls into that screen's own view model, callbacks, bindings or fragment managers. Instances
 * share no state, and the clicked View is never read. Branches that use viewLifecycleOwner need
 * the fragment's view to exist when the click arrives.
 */
package app.account.bind

import account.AccountSettingFragment
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.account.bind.AccountPhoneNumberActivity
import app.lanravel.fumos.ui.account.login.ServerMaintenanceActivity
import app.lanravel.fumos.ui.account.mobile.login.AccountMobileLoginCaptchaFragment
import app.lanravel.fumos.ui.collectionreader.detail.component.CollectionDetail2ChaptersComponent
import app.lanravel.fumos.ui.collectionreader.dialogcomment.base.BaseDialogCommentFragment
import app.lanravel.fumos.ui.collectionreader.dialogcomment.replydetail.CommentReplyDetailPageFragment
import app.lanravel.fumos.ui.collectionreader.reader.component.StoryReaderAutoReadComponent
import app.lanravel.fumos.ui.collectionreader.reader.component.StoryReaderBottomColorThemeComponent
import app.lanravel.fumos.ui.collectionreader.reader.component.StoryReaderToolbarComponent
import app.lanravel.fumos.ui.collectionreader.tools.CollectionReaderResource
import app.lanravel.fumos.ui.commentinput.CommentInputDialog
import app.lanravel.fumos.ui.quarerex.password.QuareRexPasswordClosedFragment
import app.lanravel.fumos.ui.profile.editor.ProfileEditorNameDialog
import app.lanravel.fumos.ui.self.vip.TalleToFragment
import app.lanravel.fumos.ui.setting.dialog.SettingPreferencesDialogFragment
import app.lanravel.fumos.ui.splash.SplashPrivacyFragment
import app.lanravel.fumos.ui.storylist.readlog.ReadLogPageFragment
import app.lanravel.fumos.ui.web.SimpleWebViewActivity
import com.facebook.imagepipeline.request.ImageRequest
import app.composite.SubmitCommentLambda
import app.storage.DomainConfig
import app.storage.StoragePermissions
import app.dalroro.dialog.DialogController
import dialog.StoragePermissionDialogFragment
import app.quarerex.QuareRexFragment
import app.ui.quarerex.QuareRexPasswordForgottenDialog
import download.ImageDownloader
import kotlinx.coroutines.launch
import li.etc.mediapicker.PickerActivity
import li.etc.mediapicker.preview.SinglePreviewFragment
import li.etc.skycommons.os.DialogUtil
import li.etc.skycommons.os.PermissionHelper
import app.click.ServerMaintenanceCheck
import photocomment.PhotoCommentDialogFragment
import nameeditor.UpdateNameCoroutine
import setting.ChangeDomainFragment
import setting.PushSettingFragment
import seldanix.SaveSettingsJob
import utils.ToastUtils

/**
 * Target and kind must agree. Kinds 0 to 21 each expect one type, and every other value, negative
 * ones included, falls into the last branch. A mismatched pair therefore fails with a
 * ClassCastException at click time, not at construction.
 */
class DispatchingClickListener(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : View.OnClickListener {
    /**
     * The clicked view v is ignored and all state comes from target, so one instance can serve
     * several views of the same screen.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // AccountPhoneNumberActivity
                val activity = target as AccountPhoneNumberActivity
                // Requests a login token from the view model's auth helper, passing the activity
                // and the value 10_000 unchanged.
                activity.viewModel.authHelper.getLoginToken(activity, 10_000)
            }

            1 -> {
                // ServerMaintenanceActivity
                val activity = target as ServerMaintenanceActivity
                // Cancelling the stored job first means repeated taps replace the running
                // maintenance check instead of stacking several. The new job is stored so the next
                // tap can cancel it in turn.
                activity.refreshJob?.cancel()
                activity.refreshJob = activity.lifecycleScope.launch { ServerMaintenanceCheck(activity).check() }
            }

            2 -> {
                // AccountMobileLoginCaptchaFragment
                val fragment = target as AccountMobileLoginCaptchaFragment
                fragment.activityRepository.verifyCode.let {
                    // A null or empty verifyCode means no code has been requested yet, so the user
                    // sees a toast and onClickToggle is not called.
                    if (it.isNullOrEmpty()) {
                        ToastUtils.showToast(App.context.getString(R.string.login_captcha_no_request))
                    } else {
                        fragment.onClickToggle()
                    }
                }
            }

            3 -> {
                // AccountSettingFragment
                (target as AccountSettingFragment).requireActivity().onBackPressed()
            }

            4 -> {
                // CollectionDetail2ChaptersComponent
                (target as CollectionDetail2ChaptersComponent).callback.moreClickListener.invoke()
            }

            // If the footer holds a CommentReplyDetailPageFragment with a main comment, the input
            // dialog opens as a reply to that comment in the reply page's child manager. Otherwise
            // it opens for the whole dialog, with null as the comment, in this fragment's child
            // manager.
            5 -> {
                // BaseDialogCommentFragment
                val fragment = target as BaseDialogCommentFragment
                (fragment.childFragmentManager.findFragmentById(fragment.mainBinding.footer.id) as? CommentReplyDetailPageFragment)?.let { replyFragment ->
                    replyFragment.repository.mainComposite?.let {
                        // The elvis fallback also runs when the reply page exists but its
                        // mainComposite is null, because the inner let then yields null and so
                        // does the outer one.
                        DialogUtil.showDialog(
                            CommentInputDialog.newInstance(
                                replyFragment.repository.dialogUuid,
                                it.data,
                            ),
                            CommentInputDialog::class.java,
                            replyFragment.childFragmentManager,
                            false,
                        )
                    }
                } ?: DialogUtil.showDialog(
                    CommentInputDialog.newInstance(fragment.dialog.uuid, null),
                    CommentInputDialog::class.java,
                    fragment.childFragmentManager,
                    false,
                )
            }

            6 -> {
                // PhotoCommentDialogFragment
                val fragment = target as PhotoCommentDialogFragment
                // Without storage permissions, only the permission dialog is shown, on the parent
                // fragment manager. The image is not saved on that tap, so another tap is needed
                // after the permission is granted.
                if (!PermissionHelper.hasPermissions(fragment.requireContext(), *StoragePermissions.STORAGE_PERMISSIONS)) {
                    DialogUtil.showDialog(
                        StoragePermissionDialogFragment(),
                        StoragePermissionDialogFragment::class.java,
                        fragment.parentFragmentManager,
                        false,
                    )
                } else {
                    // A null request, which fromUri returns for a null uri, skips the save with no
                    // message. A successful save reports its outcome through the fragment's
                    // SaveImageCallback.
                    val request = ImageRequest.fromUri(fragment.repository.imageUri)
                    if (request != null) {
                        val fetch = ImageDownloader.getInstance()
                        fetch.saveImage(fragment.requireContext(), request, null, fragment.SaveImageCallback())
                    }
                }
            }

            // Resets the auto-read speed to the fixed value 1f.
            7 -> {
                // StoryReaderAutoReadComponent
                (target as StoryReaderAutoReadComponent).onSpeedChanged(1f)
            }

            // Always requests the GREEN style, with false as the second argument.
            8 -> {
                // StoryReaderBottomColorThemeComponent
                (target as StoryReaderBottomColorThemeComponent).callback.changeColorThemeListener.invoke(CollectionReaderResource.Style.GREEN, false)
            }

            9 -> {
                // StoryReaderToolbarComponent
                (target as StoryReaderToolbarComponent).callback.closeListener.invoke()
            }

            10 -> {
                // CommentInputDialog
                val dialog = target as CommentInputDialog
                // The text is trimmed before the emptiness check, so input made only of whitespace
                // sends nothing. Because the launch uses the view lifecycle scope, the submission
                // is cancelled if the dialog's view is destroyed first.
                dialog.binding.inputField.text?.trim()
                    ?.toString().orEmpty()
                    .let {
                        if (it.isNotEmpty()) {
                            dialog.viewLifecycleOwner.lifecycleScope.launch { SubmitCommentLambda(dialog, it)() }
                        }
                    }
            }

            11 -> {
                // QuareRexFragment
                (target as QuareRexFragment).requireActivity().finish()
            }

            12 -> {
                // QuareRexPasswordClosedFragment
                val fragment = target as QuareRexPasswordClosedFragment
                // Shown on the activity's supportFragmentManager rather than on this fragment's
                // own manager, so the dialog does not belong to this fragment.
                DialogUtil.showDialog(
                    QuareRexPasswordForgottenDialog(),
                    QuareRexPasswordForgottenDialog::class.java,
                    fragment.requireActivity().supportFragmentManager,
                    false,
                )
            }

            13 -> {
                // ProfileEditorNameDialog
                val dialog = target as ProfileEditorNameDialog
                // Applies the same trim-and-skip rule as kind 10 and passes the trimmed name to
                // UpdateNameCoroutine, which runs in the view lifecycle scope.
                dialog.binding.editText.text?.trim()?.toString().orEmpty().let {
                    if (it.isNotEmpty()) {
                        dialog.viewLifecycleOwner.lifecycleScope.launch {
                            UpdateNameCoroutine(
                                it,
                                dialog,
                            )()
                        }
                    }
                }
            }

            14 -> {
                // TalleToFragment
                val fragment = target as TalleToFragment
                // Opens the DomainConfig.URL_LEGAL_TERMS_MEMBERSHIP_SUBSCRIPTION address in
                // SimpleWebViewActivity, using the fragment's context.
                SimpleWebViewActivity.start(fragment.requireContext(), DomainConfig.URL_LEGAL_TERMS_MEMBERSHIP_SUBSCRIPTION)
            }

            // Passes a fixed host string to the static applyDomain together with the fragment. The
            // value does not depend on any input.
            15 -> {
                // ChangeDomainFragment
                ChangeDomainFragment.applyDomain(
                    target as ChangeDomainFragment,
                    "staging-server.example",
                )
            }

            // Behaves the same as kind 3: the host activity handles the press as a back press.
            16 -> {
                // PushSettingFragment
                (target as PushSettingFragment).requireActivity().onBackPressed()
            }

            17 -> {
                // SettingPreferencesDialogFragment
                val fragment = target as SettingPreferencesDialogFragment
                // Saving runs in the view lifecycle scope, so it stops if the dialog's view is
                // destroyed before it finishes.
                fragment.viewLifecycleOwner.lifecycleScope.launch { SaveSettingsJob(fragment).saveSettings() }
            }

            18 -> {
                // SplashPrivacyFragment
                val fragment = target as SplashPrivacyFragment
                // Switches the privacy screen from the alert stub to the denied stub by setting
                // both visibilities directly on the binding.
                fragment.binding.appPrivacyAlertViewstub.visibility = View.GONE
                fragment.binding.appPrivacyDeniedViewstub.visibility = View.VISIBLE
            }

            // Kinds 11 and 19 both finish the host activity of their fragment.
            19 -> {
                // ReadLogPageFragment
                (target as ReadLogPageFragment).requireActivity().finish()
            }

            // Uses cancel rather than dismiss, so any cancel listener set on the dialog runs
            // before it closes.
            20 -> {
                // DialogController
                (target as DialogController).dialog.cancel()
            }

            // Finishes the picker activity itself. Any kind not matched above, including values
            // past 21, hides the SinglePreviewFragment toolbar.
            21 -> {
                // PickerActivity
                (target as PickerActivity).finish()
            }

            else -> {
                // SinglePreviewFragment
                (target as SinglePreviewFragment).setToolbarVisible(false)
            }
        }
    }
}
