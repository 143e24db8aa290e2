/*
 * For each Unit signal, starts a coroutine in the fragment's view lifecycle scope that fetches
 * constants through ConstantApi and shows a TYPE_STORY StoryDialogFragment for every element the
 * flow yields. Error messages go to a toast through catchWithCallback.
 */
package reader.coroutines

import androidx.lifecycle.lifecycleScope

import app.dialog.DialogType
import app.dialog.StoryDialogFragment
import app.error.catchWithCallback
import app.lanravel.fumos.network.api.constant.ConstantApi
import app.lanravel.fumos.ui.collectionreader.reader.StoryReaderFragment
import utils.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import li.etc.skycommons.os.DialogUtil

/**
 * 视图生命周期协程启动器，收集 [Unit] 类型的流，
 * 在视图生命周期协程中通过 [ConstantApi.fetchConstants] 获取常量，
 * 对每个结果显示 TYPE_STORY 类型的对话框，出错时把消息交给 ToastUtils。
 */
class ViewLifecycleLauncher(
    private val fragment: StoryReaderFragment,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // emit returns at once, and the launched work is cancelled when the fragment's view is
        // destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val flow =
                catchWithCallback(
                    flow = ConstantApi.fetchConstants().flowOn(Dispatchers.IO),
                    onError = { message -> ToastUtils.showToast(message) },
                )
            // The fetched value is not used: each element only opens another dialog on the parent
            // fragment manager.
            flow.collect { value ->
                DialogUtil.showDialog(
                    StoryDialogFragment.factory.create(DialogType.TYPE_STORY),
                    StoryDialogFragment::class.java,
                    fragment.parentFragmentManager,
                    false,
                )
            }
        }
    }
}
