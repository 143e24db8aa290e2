/*
 * Toggles the like on the fragment's dialog over the network and applies the server's answer. The
 * current uuid and liked flag go to toggleLike. The request flow runs on the IO dispatcher, and
 * catchWithCallback is given the toast callback. Each emitted CommentDialog goes to
 * LikeStateCollector. The collector writes liked and likeCount back, publishes them as a fragment
 * result, then refreshes the like UI.
 */
package dialogcomment

import android.os.Bundle
import app.error.catchWithCallback
import app.dialog.CommentDialog
import app.lanravel.fumos.network.api.story.DialogApi
import app.lanravel.fumos.ui.collectionreader.dialogcomment.base.BaseDialogCommentFragment
import utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import unnamed.setFragmentResult

// --- 核心同步函数 ---
internal suspend fun BaseDialogCommentFragment.syncDialogLike() {
	val uuid = dialog.uuid
	// The state before the toggle is sent, so the server decides the new state from it.
	val isCurrentlyLiked = dialog.liked
	// 1. 调用 API
	val likeFlow = DialogApi.instance.toggleLike(uuid, isCurrentlyLiked)
	// 2. 发起网络请求并处理结果
	val flow = likeFlow
		.flowOn(Dispatchers.IO)
		.catchWithCallback(CommentMessageLogger)
	// 3. 收集结果
	flow.collect(LikeStateCollector(this))
}

// 出错时以 Toast 提示错误信息
private val CommentMessageLogger = { msg: String ->
	ToastUtils.showToast(msg)
}

// 收集点赞结果并同步状态
private class LikeStateCollector(
	private val fragment: BaseDialogCommentFragment
) : FlowCollector<CommentDialog> {

	override suspend fun emit(value: CommentDialog) {
		// 更新内存中的点赞数据
		fragment.dialog.liked = value.liked
		// The server's values replace local state rather than a locally flipped flag.
		fragment.dialog.likeCount = value.likeCount

		// 通过 Fragment Result 通知点赞状态已更新
		val bundle = Bundle()
		bundle.putString("bundle_dialog_uuid", value.uuid)
		bundle.putInt("bundle_count", value.likeCount)
		bundle.putBoolean("bundle_type", value.liked)
		fragment.setFragmentResult("request_key_update_dialog_liked", bundle)

		// 刷新 UI
		fragment.updateLikeState(animated = true)
	}
}
