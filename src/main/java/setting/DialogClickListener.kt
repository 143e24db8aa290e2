/*
 * Routes a dialog button click by type: type 0 turns personalized recommendation off on the target
 * fragment, and any other type cancels the target JsResult.
 */
package setting

import android.content.DialogInterface
import android.webkit.JsResult

class DialogClickListener(
    val target: Any,
    val type: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // target must match what type selects, or the cast throws ClassCastException.
        when (type) {
            0 -> {
                // 关闭个性化推荐
                (target as PersonalizedRecommendFragment).setRecommendEnabled(false)
            }
            else -> {
                // 取消 JS 对话框
                (target as JsResult).cancel()
            }
        }
    }
}
