/*
 * Turns a view click into an action on one of many screens, dialogs or components, with the action
 * picked by an integer code fixed when the listener is built. The receiver is stored as Any and
 * cast inside each branch to the type that code expects, so whoever creates the listener must pair
 * target and clickType correctly, or the click throws ClassCastException. Codes 0 to 27 have their
 * own branches, and any other code treats target as a LargeDraweeView. Most branches just finish,
 * dismiss, go back or invoke a callback on the target; a few run several steps in order.
 */
package app.account.bind

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.view.View
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.account.bind.AccountPhoneNumberActivity
import app.lanravel.fumos.ui.account.mobile.login.AccountMobileLoginCaptchaFragment
import app.lanravel.fumos.ui.appupdate.AppUpdateActivity
import app.lanravel.fumos.ui.bookself.component.BookShelfHeadComponent
import app.lanravel.fumos.ui.collectionreader.detail.component.CollectionDetail2BottomBarComponent
import app.lanravel.fumos.ui.collectionreader.dialogcomment.base.BaseDialogCommentFragment
import app.lanravel.fumos.ui.collectionreader.entrance.CollectionEntranceLoadingFragment
import app.lanravel.fumos.ui.collectionreader.reader.component.StoryReaderAutoReadComponent
import app.lanravel.fumos.ui.collectionreader.reader.component.StoryReaderBottomBarComponent
import app.lanravel.fumos.ui.collectionreader.reader.component.StoryReaderBottomColorThemeComponent
import app.lanravel.fumos.ui.collectionreader.reader.component.StoryReaderToolbarComponent
import app.lanravel.fumos.ui.collectionreader.tools.CollectionReaderResource
import app.lanravel.fumos.ui.commentinput.CommentInputDialog
import app.lanravel.fumos.ui.quarerex.password.QuareRexPasswordClosedFragment
import app.lanravel.fumos.ui.profile.editor.ProfileEditorNameDialog
import app.lanravel.fumos.ui.search.SearchActivity
import app.lanravel.fumos.ui.self.component.SelfHeaderComponent
import app.lanravel.fumos.ui.self.component.SelfToolbarComponent
import app.lanravel.fumos.ui.self.vip.TalleToFragment
import app.lanravel.fumos.ui.setting.dialog.SettingPreferencesDialogFragment
import app.lanravel.fumos.ui.web.SimpleWebViewActivity
import app.lanravel.fumos.ui.welcome.WelcomeUserPreferencesFragment
import app.lanravel.fumos.view.emptyview.EmptyView
import dialog.StoragePermissionDialogFragment
import account2.AccountSuicideFragment
import li.etc.mediapicker.PickerActivity
import li.etc.mediapicker.preview.SelectedPreviewFragment
import li.etc.skycommons.os.FragmentHelper
import li.etc.widget.largedraweeview.LargeDraweeView
import li.etc.widget.placeholder.BaseEmptyView
import app.quarerex.QuareRexDialogFragment
import setting.ChangeDomainFragment
import setting.SettingAboutFragment
import utils.ToastUtils
import app.storage.DomainConfig

class ViewClickDispatcher(val target: Any, val clickType: Int) : View.OnClickListener {
    /**
     * The clicked view is ignored, so the result depends only on target and clickType, and one
     * instance behaves the same on whatever view it is attached to.
     */
    override fun onClick(view: View?) {
        when (clickType) {
            0 -> (target as AccountPhoneNumberActivity).finish()
            1 -> {
                val fragment = target as AccountMobileLoginCaptchaFragment
                val mobileValue = fragment.activityRepository.mobileValue
                // Both null and "" count as no number, so no captcha is requested until a mobile
                // value exists.
                if (mobileValue.isNullOrEmpty()) {
                    // Shows the string resource as a toast
                    ToastUtils.showToastResId(R.string.account_mobile_input_empty)
                } else {
                    // The typed text is cleared before the new captcha image is loaded, so any
                    // earlier entry is not left in the field with the new image.
                    fragment.binding.inputText.setText("")
                    fragment.loadCaptchaBitmap()
                }
            }
            // This goes through the host activity's back handling instead of finishing it
            // directly, as the same pattern does in codes 6 and 14.
            2 -> (target as AccountSuicideFragment).requireActivity().onBackPressed()
            3 -> (target as AppUpdateActivity).checkPermissionAndInstall()
            // The component only forwards the click; the callback set by its owner decides what
            // happens.
            4 -> (target as BookShelfHeadComponent).callback.searchClickListener.invoke()
            5 -> (target as CollectionDetail2BottomBarComponent).callback.readClickedListener.invoke()
            6 -> (target as BaseDialogCommentFragment).requireActivity().onBackPressed()
            7 -> (target as CollectionEntranceLoadingFragment).viewModel.load()
            // This branch always passes the fixed speed 0.5f, whatever speed is current.
            8 -> (target as StoryReaderAutoReadComponent).onSpeedChanged(0.5f)
            9 -> {
                val component = target as StoryReaderBottomBarComponent
                // The panels are reset before the reread callback runs, so the callback starts
                // from the reset panel state.
                component.resetPanels()
                component.callback.rereadStoryListener.invoke()
            }
            // The YELLOW style and the false flag are fixed in this branch and are not read from
            // the view.
            10 -> (target as StoryReaderBottomColorThemeComponent).callback.changeColorThemeListener.invoke(CollectionReaderResource.Style.YELLOW, false)
            11 -> (target as StoryReaderToolbarComponent).callback.openDetailListener.invoke()
            12 -> (target as CommentInputDialog).dismiss()
            13 -> (target as QuareRexDialogFragment).dismiss()
            14 -> (target as QuareRexPasswordClosedFragment).requireActivity().onBackPressed()
            15 -> (target as ProfileEditorNameDialog).dismiss()
            16 -> {
                val activity = target as SearchActivity
                val text: Editable? = activity.binding.searchEditText.text
                // The text is trimmed, and null becomes "", so "  cats " is passed as "cats" and a
                // missing editable as the empty keyword.
                activity.updateKeyword(text?.trim()?.toString() ?: "")
            }
            17 -> (target as SelfHeaderComponent).callback.landingClickListener.invoke()
            18 -> (target as SelfToolbarComponent).callback.settingClickListener.invoke()
            19 -> (target as TalleToFragment).requireActivity().finish()
            // Switches the API to the beta host
            20 -> ChangeDomainFragment.applyDomain(target as ChangeDomainFragment, "api.beta.example")
            21 -> {
                val fragment = target as SettingAboutFragment
                // requireActivity throws IllegalStateException if the fragment is detached, and
                // nothing here catches it.
                SimpleWebViewActivity.start(fragment.requireActivity(), DomainConfig.URL_ABOUT_CONTACT)
            }
            22 -> (target as SettingPreferencesDialogFragment).dismiss()
            23 -> (target as WelcomeUserPreferencesFragment).viewModel.emitNextStep()
            24 -> {
                val dialog = target as StoragePermissionDialogFragment
                // Opens the system settings page of this app
                try {
                    // Because this is inside the try, a detached fragment's IllegalStateException
                    // is caught here and ends in the toast.
                    val context: Context = dialog.requireActivity()
                    val intent = Intent()
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    // The "package" scheme with this app's package name tells the settings action
                    // which app's details page to open.
                    intent.data = Uri.fromParts("package", dialog.requireActivity().packageName, null)
                    // NEW_TASK lets the settings screen start as its own task, apart from the
                    // dialog's back stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    // Any failure, such as no activity handling the settings action, falls back to
                    // this hint toast.
                    ToastUtils.showToastResId(R.string.permission_go_to_system_setting_tip)
                }
            }
            25 -> {
                val emptyView: BaseEmptyView = target as EmptyView
                // The status is set before showState runs, so the view shows the state for status
                // 1.
                emptyView.emptyStatus = 1
                emptyView.showState(true)
                // A null reconnect listener is skipped, and then only the view state changes.
                emptyView.reconnectClickListener?.invoke()
            }
            26 -> {
                val activity = target as PickerActivity
                val fragmentHelper = FragmentHelper.create(activity.supportFragmentManager)
                val classLoader = activity.classLoader
                val fragmentInfo = FragmentHelper.withFragmentClass(R.id.picker_fragment_container, classLoader, SelectedPreviewFragment::class.java)
                // The same in/out pair of animations is given twice, so the reverse transition
                // looks like the forward one.
                fragmentInfo.withAnimations(
                    intArrayOf(
                        R.anim.picker_fragment_in, R.anim.picker_fragment_out, R.anim.picker_fragment_in,
                        R.anim.picker_fragment_out
                    )
                )
                // Because this is on the back stack, going back removes the preview and shows the
                // fragment that was under it.
                fragmentInfo.addToBackStack = true
                fragmentHelper.show(fragmentInfo)
            }
            // Only the bars are hidden here; the fragment stays on screen.
            27 -> (target as SelectedPreviewFragment).setBarsVisible(false)
            else -> (target as LargeDraweeView).performClick()
        }
    }
}
