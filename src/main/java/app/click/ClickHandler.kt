/*
 * Serves as one click listener for many screens: the int `type` given at construction picks a
 * branch, and that branch casts `owner` to the single class it expects, so a mismatched owner and
 * type throw ClassCastException on the first click. Branches follow a few patterns: flip a flag on
 * the owner and mirror it on a view, forward the click to a callback the owner holds, dismiss a
 * dialog or finish an activity, or start another screen. Any type not matched by 0 to 22 falls
 * through to the load-state adapter branch.
 */
package app.click

import android.view.View
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.account.login.LandingActivity
import app.lanravel.fumos.ui.account.mobile.dialog.ImageCaptchaRequestDialog
import app.lanravel.fumos.ui.collectionreader.detail.component.CollectionDetail2BottomBarComponent
import app.lanravel.fumos.ui.collectionreader.dialogcomment.base.BaseDialogCommentFragment
import app.lanravel.fumos.ui.collectionreader.entrance.CollectionEntranceLoadingFragment
import app.lanravel.fumos.ui.collectionreader.reader.block.StoryBlockFragment
import app.lanravel.fumos.ui.collectionreader.reader.component.StoryReaderAutoReadComponent
import app.lanravel.fumos.ui.collectionreader.reader.component.StoryReaderBottomBarComponent
import app.lanravel.fumos.ui.collectionreader.reader.component.StoryReaderBottomColorThemeComponent
import app.lanravel.fumos.ui.collectionreader.tools.CollectionReaderResource
import app.lanravel.fumos.ui.discovery.DiscoveryTabFragment
import app.lanravel.fumos.ui.quarerex.page.QuareRexPageFragment
import app.lanravel.fumos.ui.search.SearchActivity
import app.lanravel.fumos.ui.self.component.SelfToolbarComponent
import app.lanravel.fumos.ui.storylist.like.StoryLikePageFragment
import app.lanravel.fumos.ui.web.SimpleWebViewActivity
import app.storage.DomainConfig
import app.lanravel.fumos.databinding.IncludeStoryReaderAutoReadBinding as ProfileHeaderBinding
import app.reader.guide.ReadingGuideWindow
import app.ui.quarerex.QuareRexPasswordForgottenDialog
import app.dalroro.dialog.DialogBuilder
import app.dalroro.dialog.FumosAlertDialog
import account2.AccountSuicideFragment
import dialog.StoragePermissionDialogFragment
import invite.InviteFriendFragment
import invite.InviteInputFragment
import app.quarerex.QuareRexDialogFragment
import app.quarerex.QuareRexFragment
import preview.ConfirmButtonController
import setting.ChangeDomainFragment
import setting.DialogClickListener
import setting.PersonalizedRecommendFragment
import adapter.BaseLoadStateAdapter

/**
 * Click listener shared by several screens; [type] selects the action run on [owner].
 */
class ClickHandler(val owner: Any?, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            // The flag is inverted once and written to both the check view and the field, so the
            // view's activated state and `isOneStep` stay equal after each click.
            0 -> {
                val activity = owner as LandingActivity
                val isOneStep = !activity.isOneStep
                activity.binding.oneStepCheckView.isActivated = isOneStep
                activity.isOneStep = isOneStep
            }

            1 -> {
                val fragment = owner as ImageCaptchaRequestDialog
                fragment.loadCaptcha()
            }

            // Follows the same toggle pattern as type 0, with `confirmed` mirrored onto the
            // second-state button.
            2 -> {
                val fragment = owner as AccountSuicideFragment
                val isConfirmed = !fragment.confirmed
                fragment.binding.secondStateButton.isActivated = isConfirmed
                fragment.confirmed = isConfirmed
            }

            3 -> {
                val component = owner as CollectionDetail2BottomBarComponent
                component.callback.subscribeClickedListener.invoke()
            }

            // The back callback is disabled before `onBackPressed`; while it is enabled, the
            // dispatcher would hand this press back to the dialog's own callback instead of the
            // default back handling.
            4 -> {
                val dialog = owner as BaseDialogCommentFragment
                dialog.backPressedCallback.isEnabled = false
                dialog.requireActivity().onBackPressed()
            }

            5 -> {
                val fragment = owner as CollectionEntranceLoadingFragment
                fragment.requireActivity().finish()
            }

            6 -> {
                val fragment = owner as StoryBlockFragment
                val context = fragment.requireContext()
                SimpleWebViewActivity.start(context, DomainConfig.URL_ABOUT_CONTACT)
            }

            // `binding` is cast to the auto-read binding type under its alias, and the current
            // visibility of the speed layout is passed on so the component can decide how to
            // update it.
            7 -> {
                val component = owner as StoryReaderAutoReadComponent
                val header = component.binding as ProfileHeaderBinding
                val layout = header.speedLayout.visibility == View.VISIBLE
                component.updateSpeedLayout(layout)
            }

            8 -> {
                val bar = owner as StoryReaderBottomBarComponent
                bar.resetPanels()
                bar.callback.openChaptersListener.invoke()
            }

            // Always requests the WHITE style with false as the second argument, whatever theme is
            // active.
            9 -> {
                val component = owner as StoryReaderBottomColorThemeComponent
                component.callback.changeColorThemeListener.invoke(CollectionReaderResource.Style.WHITE, false)
            }

            // The step is advanced before `updateHint`, so the hint shown is the one for the new
            // step.
            10 -> {
                val window = owner as ReadingGuideWindow
                window.step++
                window.updateHint()
            }

            11 -> {
                val fragment = owner as DiscoveryTabFragment
                SearchActivity.start(fragment.requireActivity(), null)
            }

            // The dialog is dismissed first, and the next screen is then started from the activity
            // it was attached to.
            12 -> {
                val fragment = owner as QuareRexDialogFragment
                fragment.dismiss()
                QuareRexFragment.start(fragment.requireActivity())
            }

            13 -> {
                val fragment = owner as QuareRexPageFragment
                QuareRexFragment.start(fragment.requireActivity())
            }

            14 -> {
                val dialog = owner as QuareRexPasswordForgottenDialog
                dialog.dismiss()
            }

            15 -> {
                val activity = owner as SearchActivity
                activity.onBackPressed()
            }

            16 -> {
                val component = owner as SelfToolbarComponent
                component.callback.settingClickListener.invoke()
            }

            17 -> {
                val fragment = owner as InviteFriendFragment
                val context = fragment.requireContext()
                InviteInputFragment.launch(context)
            }

            18 -> {
                // Passes a fixed host string, so this button always applies the same domain.
                val fragment = owner as ChangeDomainFragment
                ChangeDomainFragment.applyDomain(fragment, "api.beta.service.example")
            }

            // Turning the switch off needs confirmation: while it is checked, the click only shows
            // a dialog whose positive button runs `DialogClickListener(fragment, 0)`. Turning it
            // on happens at once, checking the switch and enabling recommendations in the same
            // click.
            19 -> {
                val fragment = owner as PersonalizedRecommendFragment
                if (fragment.binding.onOff_view.isChecked) {
                    val builder = FumosAlertDialog.Builder(fragment.requireActivity())
                    builder.setMessageRes(R.string.personalized_recommend_closed_tip)
                    builder.setNegativeButton(R.string.cancel, null)
                    builder.setPositiveButton(R.string.confirm, DialogClickListener(fragment, 0))
                    builder.show()
                } else {
                    fragment.binding.onOff_view.isChecked = true
                    fragment.setRecommendEnabled(true)
                }
            }

            20 -> {
                val fragment = owner as StoryLikePageFragment
                fragment.requireActivity().finish()
            }

            21 -> {
                val dialog = owner as StoragePermissionDialogFragment
                dialog.dismiss()
            }

            22 -> {
                val controller = owner as ConfirmButtonController
                controller.componentCallback.confirmClickListener.invoke()
            }

            else -> {
                // Covers every unmatched type; when the adapter has no click listener, the safe
                // call makes the click do nothing.
                val adapter = owner as BaseLoadStateAdapter<*>
                val listener = adapter.clickListener
                listener?.invoke()
            }
        }
    }
}
