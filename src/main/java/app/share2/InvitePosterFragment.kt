/*
 * Shows the current user's invite poster and lets them share or save it. When the view is created,
 * the fragment closes its activity if nobody is signed in. Otherwise it styles the system bars,
 * binds one click handler per share cell and, once resumed, starts loading the poster for the
 * user's cache file. The companion helpers treat the poster as ready only when posterFile is
 * non-null and exists on disk. They then either start a share job for a platform or pass the image
 * to AppShareActivity.
 */
package app.share2

import android.os.Bundle
import android.view.View
import li.etc.skycommons.os.FragmentViewBindingDelegate
import androidx.lifecycle.lifecycleScope
import app.lanravel.fumos.R
import app.ui.binding.LoadingLayoutBinding as FragmentShareInvitePosterBinding
import app.lanravel.fumos.ui.share.AppShareActivity
import app.action.LayoutFragment
import kotlinx.coroutines.launch
import li.etc.skycommons.os.WindowStyler
import li.etc.skycommons.os.isNightMode
import li.etc.skycommons.view.ViewUtils
import app.account.bind.ClickHandler
import app.net.UserSession
import entity.ShareEntity
import app.storage.StoragePaths
import utils.ToastUtils
import java.io.File

class InvitePosterFragment : LayoutFragment(R.layout.fragment_share_invite_poster) {
    val binding: FragmentShareInvitePosterBinding by FragmentViewBindingDelegate(this, FragmentShareInvitePosterBinding::bind)
    /**
     * This is null until a poster is available. Both companion helpers check it, and check that
     * the file still exists, before sharing; otherwise they show a toast.
     */
    var posterFile: File? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val currentUser = UserSession.getInstance().getCurrentUser()
        // Without a user there is nothing to build the poster from, so the hosting activity is
        // closed before any view is wired.
        if (currentUser == null) {
            requireActivity().finish()
            return
        }
        WindowStyler.applySystemBarsWithDefaults(requireActivity().window, 0, !resources.isNightMode)
        ViewUtils.applyWindowInsets(this.binding.root, WindowInsetsListener(this))
        this.binding.topImage.setOnClickListener(ClickHandler(this, 28))
        ViewUtils.setOnClick(this.binding.cellLayout2, QqButtonClick(this))
        ViewUtils.setOnClick(this.binding.cellLayout3, QzoneButtonClick(this))
        ViewUtils.setOnClick(this.binding.cellLayout7, WeixinButtonClick(this))
        ViewUtils.setOnClick(this.binding.cellLayout6, WeixinTimelineButtonClick(this))
        ViewUtils.setOnClick(this.binding.cellLayout5, WeiboShareButtonClick(this))
        ViewUtils.setOnClick(this.binding.cellLayout4, UniversalSaveButtonClick(this))
        ViewUtils.setOnClick(this.binding.cellLayout1, UniversalImageButtonClick(this))
        val file = StoragePaths.CacheDirectories.ShareDirectories.getInvitePosterFile(currentUser.uuid)
        // The load is tied to the view lifecycle. It starts only once the view is resumed and is
        // cancelled when the view is destroyed.
        this.getViewLifecycleOwner().lifecycleScope.launchWhenResumed { BitmapLoader(file, this@InvitePosterFragment, currentUser).load() }
    }

    companion object {
        fun sharePoster(fragment: InvitePosterFragment, sharePlatform: String, shareAction: (String) -> Unit) {
            val file = fragment.posterFile
            if (file != null && file.exists()) {
                val shareInfoOverrides = mutableMapOf<String, String>()
                shareInfoOverrides["type"] = "invite_poster"
                shareInfoOverrides["scene"] = sharePlatform
                // The overrides mark this share as an invite poster for the given scene. The job
                // runs in the view's lifecycle scope, so this must be called while the view
                // exists.
                fragment.getViewLifecycleOwner().lifecycleScope.launch { ShareFlowJob.execute(shareInfoOverrides, shareAction, sharePlatform) }
                return
            }
            ToastUtils.showToast("还没有准备好图片…")
        }

        fun shareImage(fragment: InvitePosterFragment, shareChannel: String) {
            val file = fragment.posterFile
            if (file != null && file.exists()) {
                val absolutePath = file.absolutePath
                val shareEntity = ShareEntity().apply {
                    this.shareChannel = shareChannel
                    this.shareType = 2
                    this.desc = ""
                    this.imageLocalPath = absolutePath
                }
                fragment.startActivity(AppShareActivity.FACTORY.createIntent(fragment.requireActivity(), shareEntity))
                return
            }
            ToastUtils.showToast("还没有准备好图片…")
        }
    }
}
