/*
 * Routes clicks for many unrelated screens through one listener: onClick switches on kind, casts
 * target to the type that kind expects and runs that screen's action. The actions include closing
 * or backing out of screens, opening web pages and fragments, and writing settings into
 * KeyValueStore. Downloads, crops, uploads and read-mode changes run as coroutines on lifecycle
 * scopes. Kind and target must be paired at construction: a mismatched target fails its cast with
 * ClassCastException at click time, and any kind outside 0 to 28 falls to the album panel branch.
 */
package app.click

import app.lanravel.fumos.R
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.lanravel.fumos.App
import app.lanravel.fumos.ui.account.login.LandingActivity
import app.lanravel.fumos.ui.account.mobile.dialog.ImageCaptchaRequestDialog
import app.lanravel.fumos.ui.account.mobile.login.AccountMobileLoginInputFragment
import app.lanravel.fumos.ui.appupdate.AppUpdateActivity
import app.lanravel.fumos.ui.base.BaseActivity
import app.lanravel.fumos.ui.bookself.BookshelfFragment
import app.lanravel.fumos.ui.collectionreader.chapters.CollectionChaptersDialogFragment
import app.lanravel.fumos.ui.collectionreader.reader.block.StoryBlockFragment
import app.lanravel.fumos.ui.collectionreader.reader.component.StoryReaderBottomColorThemeComponent
import app.lanravel.fumos.ui.collectionreader.reader.component.StoryReaderToolbarComponent
import app.lanravel.fumos.ui.collectionreader.tools.CollectionReaderResource
import app.lanravel.fumos.ui.crop.CropImageActivity
import app.lanravel.fumos.ui.quarerex.page.QuareRexPageFragment
import app.lanravel.fumos.ui.leaderboard.LeaderBoardPageFragment
import app.lanravel.fumos.ui.search.recommend.component.SearchHistoryComponent
import app.lanravel.fumos.ui.self.SelfFragment
import app.lanravel.fumos.ui.setting.dialog.SettingReadModeDialogFragment
import app.lanravel.fumos.ui.splash.SplashPrivacyFragment
import app.lanravel.fumos.ui.web.SimpleWebViewActivity
import app.captcha.flow.CaptchaSubmitCoroutine
import storydialog2.StoryDialogTextCommentFragment
import app.crop.launcher.CropImageSaver
import app.quarerex.QuareRexDialogFragment
import app.quarerex.QuareRexFragment
import invite.InviteFriendFragment
import invite.InviteInputFragment
import kotlinx.coroutines.launch
import li.etc.mediapicker.widget.AlbumListLayout
import app.dialog.list.ActionListener
import app.net.DeepLinkRouter
import app.net.KeyValueStore
import app.net.UserSession
import app.ui.quarerex.QuareRexPasswordForgottenDialog
import preview.ConfirmButtonController
import app.title.AvatarUploadAction
import app.title.ProfileEditFragment
import seldanix.ReadModeChangedEmitterB
import setting.ChangeDomainFragment
import setting.SettingAboutFragment
import setting.PersonalizedRecommendFragment
import app.storage.DomainConfig
import app.update.ApkDownloadJob
import utils.AppUtil
import utils.FragmentLauncher
import utils.ToastUtils

// Each kind selects the click handling for one screen; target is that screen's owner.
class ViewClickDispatcher(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // A kind number's meaning is fixed only by this when, so renumbering a branch changes what
        // every dispatcher already built with that number does.
        when (kind) {
            0 -> {
                val activity = target as LandingActivity
                activity.finish()
            }

            1 -> {
                val dialog = target as ImageCaptchaRequestDialog
                // The whole action is constructing CaptchaSubmitCoroutine with the dialog; no
                // result is kept.
                CaptchaSubmitCoroutine(dialog)
            }

            2 -> {
                val fragment = target as AccountMobileLoginInputFragment
                // A back press on the host activity, rather than finish, lets the activity's usual
                // back handling decide what closes.
                fragment.requireActivity().onBackPressed()
            }

            3 -> {
                val activity = target as AppUpdateActivity
                // The content area is swapped for the action area and the downloading message
                // before the download starts.
                activity.binding.contentLayout.visibility = View.GONE
                activity.binding.actionLayout.visibility = View.VISIBLE
                activity.binding.messageText.text = activity.getString(R.string.app_update_downloading)
                // The job is stored in downloadJob and runs in the activity's lifecycleScope, so
                // it is cancelled when the activity is destroyed.
                activity.downloadJob = activity.lifecycleScope.launch { ApkDownloadJob(activity).start() }
            }

            4 -> {
                val fragment = target as BookshelfFragment
                // Navigation goes through DeepLinkRouter with the index deep link, from the
                // hosting activity.
                DeepLinkRouter.handleDeepLink(fragment.requireActivity(), android.net.Uri.parse("exampleapp://index"))
            }

            5 -> {
                val fragment = target as CollectionChaptersDialogFragment
                // With no chapters there is nothing to reorder, so the click does nothing.
                if (fragment.repository.chapters.isNotEmpty()) {
                    val adapter = fragment.adapter
                    // Flip the chapter order and show the list matching it.
                    synchronized(adapter) {
                        adapter.swap(!adapter.isSortDesc)
                    }
                    // After the swap, the icon is refreshed to match the new isSortDesc and the
                    // list jumps to its first row, which now holds the other end of the chapters.
                    fragment.updateSortIcon()
                    fragment.layoutManager.scrollToPositionWithOffset(0, 0)
                }
            }

            6 -> {
                // For this kind the target is the text itself, copied to the clipboard with the
                // application context.
                val value = target as String
                AppUtil.copyToClipboard(
                    App.context,
                    value,
                    null,
                )
            }

            7 -> {
                val fragment = target as StoryDialogTextCommentFragment
                fragment.requireActivity().onBackPressed()
            }

            8 -> {
                // The work is left entirely to the listener this dispatcher was built with.
                val listener = target as ActionListener
                listener.onAction()
            }

            9 -> {
                val fragment = target as StoryBlockFragment
                // Opens the membership subscription terms page from the fragment's context.
                SimpleWebViewActivity.start(
                    fragment.requireContext(),
                    DomainConfig.URL_LEGAL_TERMS_MEMBERSHIP_SUBSCRIPTION,
                )
            }

            10 -> {
                val component = target as StoryReaderBottomColorThemeComponent
                // The current color style is kept and the night flag inverted, so each click
                // toggles between day and night for the same style.
                component.callback.changeColorThemeListener.invoke(
                    CollectionReaderResource.colorStyle,
                    !CollectionReaderResource.isInNight,
                )
            }

            11 -> {
                val component = target as StoryReaderToolbarComponent
                // Sharing is left entirely to the toolbar callback.
                component.callback.shareListener.invoke()
            }

            12 -> {
                val activity = target as CropImageActivity
                val croppedImage = activity.binding.cropView.croppedImage
                // A null crop leaves no bitmap to save and is reported with an error toast.
                if (croppedImage == null) {
                    ToastUtils.showRes(R.string.crop_save_bitmap_error)
                } else {
                    val width = croppedImage.width
                    // A minWidth of 0 or less turns the check off; otherwise the width must exceed
                    // it, e.g. minWidth 200 rejects a 200-pixel crop and the toast shows 200 and
                    // the actual width.
                    if (activity.cropConfig.minWidth > 0 && width <= activity.cropConfig.minWidth) {
                        ToastUtils.show(App.context.getString(R.string.crop_save_bitmap_small_format, activity.cropConfig.minWidth, width))
                        // Returning leaves onClick, so no save starts.
                        return
                    }
                    // Saving runs as a coroutine in the activity's lifecycleScope.
                    activity.lifecycleScope.launch { CropImageSaver(croppedImage, activity).save() }
                }
            }

            13 -> {
                val dialog = target as QuareRexDialogFragment
                dialog.dismiss()
            }

            14 -> {
                val fragment = target as QuareRexPageFragment
                // Opens the QuareRex screen from the page's host activity.
                QuareRexFragment.start(fragment.requireActivity())
            }

            15 -> {
                val dialog = target as QuareRexPasswordForgottenDialog
                dialog.dismiss()
            }

            16 -> {
                val fragment = target as LeaderBoardPageFragment
                fragment.requireActivity().finish()
            }

            17 -> {
                val component = target as SearchHistoryComponent
                // Clearing all search history is done by the component callback.
                component.callback.removeAllClickListener.invoke()
            }

            18 -> {
                val fragment = target as SelfFragment
                // Logged-out users are sent to the landing screen instead of the invite input.
                if (!UserSession.instance.isLoggedIn()) {
                    LandingActivity.start(fragment.requireActivity())
                } else {
                    InviteInputFragment.launch(fragment.requireContext())
                }
            }

            19 -> {
                val fragment = target as InviteFriendFragment
                fragment.requireActivity().onBackPressed()
            }

            20 -> {
                val fragment = target as InviteInputFragment
                fragment.requireActivity().onBackPressed()
            }

            21 -> {
                val fragment = target as ChangeDomainFragment
                // A fixed host string is applied as the domain.
                ChangeDomainFragment.applyDomain(fragment, "api.service.example")
            }

            22 -> {
                val fragment = target as SettingAboutFragment
                val activity = fragment.requireActivity()
                // PersonalizedRecommendFragment is opened by class name with fade animation
                // arguments and a null final argument.
                FragmentLauncher.startFragment(
                    activity,
                    PersonalizedRecommendFragment::class.java.name,
                    BaseActivity.newFadeArgs(),
                    null,
                )
            }

            23 -> {
                val fragment = target as PersonalizedRecommendFragment
                fragment.requireActivity().finish()
            }

            24 -> {
                val fragment = target as SettingReadModeDialogFragment
                // Read mode 2 is stored before the change is emitted.
                KeyValueStore.putInt2("story_reader_read_mode", 2)
                // The emitter runs in the activity's lifecycleScope, not the dialog's, so the
                // dismiss on the next line does not cancel it.
                fragment.requireActivity().lifecycleScope.launch { ReadModeChangedEmitterB(fragment)() }
                fragment.dismiss()
            }

            25 -> {
                val fragment = target as SplashPrivacyFragment
                // The denied view is hidden and consent version 101 is stored before the consent
                // handling continues.
                fragment.binding.appPrivacyDeniedViewstub.visibility = View.GONE
                KeyValueStore.putInt2("privacy_confirm_version", 101)
                fragment.handlePrivacyConsent()
            }

            26 -> {
                val activity = target as SimpleWebViewActivity
                activity.finish()
            }

            27 -> {
                val fragment = target as ProfileEditFragment
                val avatarUri = fragment.selectedImageUri
                // Null text becomes an empty nickname and surrounding whitespace is trimmed, so a
                // blank entry fails the check below.
                val nickname = fragment.binding.inputEdit.text?.trim()?.toString() ?: ""
                if (avatarUri != null && nickname.isNotEmpty()) {
                    // Any earlier upload job is cancelled first, so repeated taps leave a single
                    // upload running.
                    fragment.loadJob?.cancel()
                    // launchWhenCreated on the view lifecycle ties the upload to the fragment's
                    // view and suspends it while that view is below CREATED.
                    fragment.loadJob = fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                        AvatarUploadAction(fragment, avatarUri, nickname).run()
                    }
                } else {
                    // Shown when either the avatar or the nickname is missing.
                    ToastUtils.show("\u8bf7\u8865\u5168\u5934\u50cf\u6216\u6635\u79f0")
                }
            }

            28 -> {
                val controller = target as ConfirmButtonController
                // The navigation click is forwarded to the component callback.
                controller.componentCallback.navigationClickListener.invoke()
            }

            else -> {
                // Any kind without its own branch hides the album list panel.
                val albumListLayout = target as AlbumListLayout
                albumListLayout.hidePanel()
            }
        }
    }
}
