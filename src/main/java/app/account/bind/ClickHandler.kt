/*
 * Maps an integer action code to the click behaviour of many different screens through a single
 * View.OnClickListener. The target is cast to the concrete type each code expects only when a
 * click arrives, so pairing a target with the wrong code compiles but throws ClassCastException on
 * the first click. Most branches launch an Intent, finish or go back from the host activity, or
 * invoke a callback held by target. Branch 5 also builds the image information passed to the photo
 * viewer. Any code without its own branch, negative numbers included, falls through to the splash
 * privacy branch.
 */
package app.account.bind

import android.content.Intent
import android.graphics.Rect
import android.view.View
import app.lanravel.fumos.ui.account.bind.AccountPhoneNumberActivity
import app.lanravel.fumos.ui.account.login.LandingActivity
import app.lanravel.fumos.ui.account.mobile.AccountMobileCaptchaActivity
import app.lanravel.fumos.ui.others.LargePhotoActivity
import app.lanravel.fumos.ui.search.SearchActivity
import app.net.KeyValueStore
import app.net.UserSession
import li.etc.widget.largedraweeview.LargeDraweeInfo

/**
 * 按 action 分派各界面的点击事件
 */
class ClickHandler(
    val target: Any,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // action is fixed at construction, so every click on the same listener takes the same
        // branch.
        when (action) {
            0 -> {
            val t = target as app.lanravel.fumos.ui.account.bind.AccountPhoneNumberActivity
            // Going through t.resultLauncher rather than startActivity sends the captcha screen's
            // result back to AccountPhoneNumberActivity.
            t.resultLauncher.launch(
            Intent(
            t,
            AccountMobileCaptchaActivity::class.java
        ).apply {putExtra("BaseActivity.INTENT_ANIMATION_TYPE", 1)
        // With CLEAR_TOP plus SINGLE_TOP, an AccountMobileCaptchaActivity already in the task is
        // brought forward: the activities above it are cleared and the existing instance receives
        // the intent, instead of a second copy being stacked.
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        putExtra("bundle_type", 1)})
        }
            1 -> {
            val t = target as app.lanravel.fumos.ui.account.mobile.login.AccountMobileLoginCaptchaFragment
            t.requireActivity().onBackPressed()
        }
            2 -> {
            val t = target as account.AccountSettingFragment
            // bindLauncher returns the phone binding result to the settings fragment that started
            // it.
            t.bindLauncher.launch(
            AccountPhoneNumberActivity.createIntent(
            t.requireContext()
        ))
        }
            3 -> {
            val t = target as app.lanravel.fumos.ui.appupdate.AppUpdateActivity
            // downloadJob is nullable, so the safe call skips cancelling when no download was
            // started, and the activity finishes either way.
            t.downloadJob?.cancel()
            t.finish()
        }
            4 -> {
            val t = target as app.lanravel.fumos.ui.collectionreader.detail.component.CollectionDetail2ToolbarComponent
            t.callback.closeListener.invoke()
        }
            5 -> {
            val t = target as photocomment.PhotoCommentDialogFragment
            // The image view is used only for its on-screen bounds, which become the rect the
            // large photo viewer starts from.
            val view  = t.binding.imageView
            val builder = LargeDraweeInfo.InfoHolder()
            builder.info.uri = t.repository.imageUri
            // The crop rect covers the whole image, using the pixel size stored in imageBean.
            builder.info.cropRect = Rect(0, 0, t.repository.imageBean.width, t.repository.imageBean.height)

            // The division is done in Float. For example, a 300 x 900 image gives 3.0, which is
            // above 2.5, so it is treated as a tall image. A width of 0 gives infinity or NaN here
            // instead of throwing.
            if (t.repository.imageBean.height.toFloat() / t.repository.imageBean.width > 2.5f) {
                // When a tall image is wider than 400, for example 500 x 1500, neither thumbUri
                // nor rect is set on the info.
                if (t.repository.imageBean.width > 400) {
                    // 竖图
                }
                else {
                    builder.info.thumbUri = t.repository.lowImageUri
                    val location = IntArray(2)
                    // getLocationOnScreen writes the x and y of the view's top-left corner in
                    // screen coordinates into location[0] and location[1]. Adding the view's width
                    // and height then gives its full screen bounds.
                    view.getLocationOnScreen(location)
                    builder.info.rect = Rect(
                        location[0], location[1],
                        location[0] + view.width,
                        location[1] + view.height
                    )
                }
            } else {
                // An image with a ratio of 2.5 or less gets the same low-resolution thumbnail and
                // screen rect as a tall image that is 400 wide or narrower.
                builder.info.thumbUri = t.repository.lowImageUri
                val location = IntArray(2)
                view.getLocationOnScreen(location)
                builder.info.rect = Rect(location[0], location[1], location[0] + view
                    .width, location[1] + view.height)
            }
            // requireContext throws IllegalStateException if the dialog fragment is no longer
            // attached when the click arrives.
            t.requireContext().startActivity(Intent(
                t.requireContext(),
                LargePhotoActivity::class.java
            ).apply {flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("LARGE_DRAWEE_INFO", builder.info)})
        }
            6 -> {
            val t = target as app.dialog.list.ActionListener
            t.onAction()
        }
            7 -> {
            val t = target as app.lanravel.fumos.ui.collectionreader.reader.block.StoryBlockFragment
            t.observeStory()
        }
            8 -> {
            val t = target as app.lanravel.fumos.ui.collectionreader.reader.component.StoryReaderAutoReadComponent
            t.onSpeedChanged(1.5f)
        }
            9 -> {
            val t = target as app.lanravel.fumos.ui.collectionreader.reader.component.StoryReaderBottomReadModeComponent
            t.callback.dismissListener.invoke()
        }
            10 -> {
            val t = target as app.lanravel.fumos.ui.collectionreader.reader.component.StoryReaderToolbarComponent
            // This is the only branch that passes the clicked view on, handing it to moreListener.
            t.callback.moreListener.invoke(v)
        }
            11 -> {
            val t = target as app.lanravel.fumos.ui.crop.CropImageActivity
            t.finish()
        }
            12 -> {
            val t = target as app.tagcard.CollectionChipAdapter.ChipClickListener
            t.onMoreClick()
        }
            13 -> {
            val t = target as app.quarerex.QuareRexFragment
            // A user who is not logged in is sent to LandingActivity through resultLauncher. A
            // user who is logged in goes straight to fetchProfileInfo.
            if (!UserSession.instance.isLoggedIn()) {
                t.resultLauncher.launch(
                    LandingActivity.createIntent(t.requireContext()))
            } else {
                t.fetchProfileInfo()
            }
        }
            14 -> {
            val t = target as app.lanravel.fumos.ui.quarerex.password.QuareRexPasswordConfirmFragment
            t.requireActivity().onBackPressed()
        }
            15 -> {
            val t = target as app.lanravel.fumos.ui.home.HomeTabFragment
            SearchActivity.start(t.requireActivity(), null)
        }
            16 -> {
            val t = target as app.lanravel.fumos.ui.others.LargePhotoActivity
            // The close button calls the same backPressCallback that handles the system back
            // action.
            t.backPressCallback.handleOnBackPressed()
        }
            17 -> {
            val t = target as report.ReportTypesFragment
            // The toast is shown before the dialog is dismissed.
            utils.ToastUtils.showToast("举报成功")
            t.dismiss()
        }
            18 -> {
            val t = target as avatar.AvatarPreviewFragment
            t.requireActivity().finish()
        }
            19 -> {
            val t = target as invite.InviteFriendFragment
            utils.FragmentLauncher.startFragment(
                t.requireContext(), app.share2.InvitePosterFragment::class.java.name, app.lanravel.fumos.ui.base.BaseActivity.newFadeArgs(), null)
        }
            20 -> {
            val t = target as app.lanravel.fumos.ui.self.vip.TalleToFragment
            app.lanravel.fumos.ui.web.SimpleWebViewActivity.start(t.requireContext(), app.storage.DomainConfig.URL_ABOUT_CONTACT)
        }
            21 -> {
            val t = target as app.lanravel.fumos.ui.self.vip.component.VipHeaderComponent
            t.callback.loginClickListener.invoke()
        }
            22 -> {
            val t = target as setting.ChangeDomainFragment
            setting.ChangeDomainFragment.applyDomain(t, "api.beta.sample.example")
        }
            23 -> {
            val t = target as setting.SettingAboutFragment
            app.lanravel.fumos.ui.web.SimpleWebViewActivity.start(t.requireActivity(), app.storage.DomainConfig.URL_LEGAL_PRIVACY)
        }
            24 -> {
            val t = target as app.lanravel.fumos.ui.setting.SettingFragment
            utils.FragmentLauncher.startFragment(
                t.requireActivity(), setting.PushSettingFragment::class.java.name, app.lanravel.fumos.ui.base.BaseActivity.newFadeArgs(), null)
        }
            25 -> {
            val t = target as setting.PermissionExplainFragment
            t.requireActivity().finish()
        }
            26 -> {
            val t = target as setting.PushSettingFragment
            setting.PushSettingFragment.openNotificationSettings(t.requireActivity())
        }
            27 -> {
            val t = target as app.lanravel.fumos.ui.setting.dialog.SettingPreferencesDialogFragment
            // Hides the birth year view and shows the text field in its place, then opens the soft
            // keyboard on that field.
            t.binding.birthYearView.visibility = View.GONE
            t.binding.editTextView.visibility = View.VISIBLE
            // When the fragment has a dialog, the dialog's window is used for the keyboard.
            // Otherwise the activity's window is used.
            val windowToAdjust = t.dialog?.window
            li.etc.skycommons.view.KeyboardUtils.showSoftInput(t.binding.editTextView, windowToAdjust ?: t.requireActivity().window)}
            28 -> {
            val t = target as app.share2.InvitePosterFragment
            t.requireActivity().finish()
        }
            else -> {
            val t = target as app.lanravel.fumos.ui.splash.SplashPrivacyFragment
            t.binding.appPrivacyAlertViewstub.visibility = View.GONE
            // The stub is hidden and the version number is stored before handlePrivacyConsent is
            // called.
            KeyValueStore.putInt2("privacy_confirm_version", 101)
            t.handlePrivacyConsent()
        }
        }
    }
}
