/*
 * A bottom sheet of share targets whose request parameters arrive as a JSON string in its
 * arguments and are parsed in onViewCreated. Taps on the "qq" and "qzone" items copy those
 * parameters with a scene name, fetch ShareInfo on IO and launch AppShareActivity with a
 * ShareEntity built from it. The other items hand the fragment to separate click handler classes.
 * The sheet dismisses itself when the arguments newInstance writes are absent.
 */
package app.share2

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import li.etc.skycommons.os.FragmentViewBindingDelegate
import androidx.lifecycle.lifecycleScope
import app.action.SimpleBottomSheetFragment
import app.error.catchWithCallback
import app.lanravel.fumos.App
import app.lanravel.fumos.network.api.share.ShareApi
import app.lanravel.fumos.ui.share.AppShareActivity
import app.ui.binding.LinearGridBinding
import share.ShareInfo
import com.alibaba.fastjson.JSON
import app.lanravel.fumos.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import li.etc.skycommons.view.doOnClick
import entity.ShareEntity
import utils.ToastUtils

class ShareDialogFragment : SimpleBottomSheetFragment() {

    companion object {
        /**
         * The map is serialized to a JSON string. An empty thumbUrl is never stored, so the
         * fragment later reads null for both null and empty input.
         */
        fun newInstance(
            requestParams: Map<String, String>,
            thumbUrl: String?,
        ): ShareDialogFragment {
            return ShareDialogFragment().also { shareFragment ->
                shareFragment.arguments = Bundle().also { bundle ->
                    bundle.putString("BUNDLE_REQUEST_PARAMS", JSON.toJSONString(requestParams))
                    if (!thumbUrl.isNullOrEmpty()) {
                        bundle.putString("BUNDLE_THUMB_URL", thumbUrl)
                    }
                }
            }
        }
    }

    private var binding by FragmentViewBindingDelegate(this, LinearGridBinding::bind)

    private lateinit var baseRequestParams: Map<String, String>

    private var thumbUrl: String? = null // network path of the thumb, null when not given

    /**
     * Starts from a fresh copy of the base parameters, so a "scene" key in them is overwritten
     * without changing the shared map. The request runs in the view lifecycle scope and stops when
     * the view is destroyed. Errors show a toast and are not passed to the callback. Each emitted
     * ShareInfo is handed on together with the scene.
     */
    fun launchShareInfoRequest(scene: String, viewKt: (String, ShareInfo) -> Unit) {
        val map = mutableMapOf<String, String>()
        map.putAll(baseRequestParams)
        map["scene"] = scene
        viewLifecycleOwner.lifecycleScope.launch {
            catchWithCallback(
                ShareApi.info(map)
                    .flowOn(Dispatchers.IO)
            ) { errorMessage ->
                ToastUtils.showToast(errorMessage)
            }.collect { shareInfo -> viewKt.invoke(scene, shareInfo) }
        }
    }

    /**
     * The scene string doubles as the share channel; "qq" from item1, for example, becomes
     * shareChannel "qq". A missing webUrl aborts with a toast. An empty title or desc falls back
     * to defaults.
     */
    fun handleShareInfo(shareChannel: String, info: ShareInfo) {
        val url = info.webUrl
        if (url.isNullOrEmpty()) {
            ToastUtils.showToast("分享数据出错了…")
            return
        }
        val title = info.title.orEmpty().ifEmpty { App.context.getString(R.string.app_name) }
        val desc = info.desc.orEmpty().ifEmpty { "大家都在看的对话小说App" }
        val uri = thumbUrl?.let { Uri.parse(it) }
        val shareEntity = ShareEntity().also {
            it.shareChannel = shareChannel
            it.shareType = 1
            it.title = title
            it.desc = desc
            it.url = url
            it.thumbUrl = uri?.toString()
        }
        startActivity(AppShareActivity.FACTORY.createIntent(requireActivity(), shareEntity))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A failure inside this block dismisses the sheet before any click is wired. That covers
        // missing arguments, an absent params string and unparseable JSON.
        try {
            // 取分享参数
            baseRequestParams = requireArguments().getString("BUNDLE_REQUEST_PARAMS")
                ?.let { JSON.parseObject<Map<String, String>>(it, Map::class.java) }
                ?: throw NullPointerException("requestParams null")
            thumbUrl = requireArguments().getString("BUNDLE_THUMB_URL")
        } catch (e: Exception) {
            dismiss()
            return
        }

        // Only the first two items go through launchShareInfoRequest here; the rest delegate to
        // handler objects.
        binding.item1.doOnClick {
            launchShareInfoRequest("qq") { channel, info -> handleShareInfo(channel, info) }
        }
        binding.item2.doOnClick {
            launchShareInfoRequest("qzone") { channel, info -> handleShareInfo(channel, info) }
        }
        binding.item3.doOnClick(WeChatShareClick(this))
        binding.item4.doOnClick(WeChatTimelineShareClick(this))
        binding.item5.doOnClick(WeiboButtonClick(this))
        binding.item6.doOnClick(UniversalButtonClick(this))
        binding.item7.doOnClick(UniversalShareButtonClick(this))

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Assigning through the delegate stores the binding used by onViewCreated.
        binding = LinearGridBinding.bind(inflater.inflate(R.layout.fragment_share, container, false))
        return binding.root
    }
}
