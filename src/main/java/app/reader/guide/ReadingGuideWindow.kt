/*
 * Shows a full-screen, fade-animated guide overlay over the reader and walks through hint steps
 * chosen by mode and step. Construction inflates the layout, configures the popup and renders the
 * current step, so the window has content before showAt displays it. Some steps hide the hint card
 * and launch emitClickNextDialog on the view model's scope, and any step past the last dismisses
 * the window. The step field is public and only read here, so whoever changes it must call
 * updateHint to redraw.
 */
package app.reader.guide

import app.lanravel.fumos.R
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.PopupWindow
import androidx.lifecycle.viewModelScope
import app.click.ClickHandler
import app.ui.binding.CardFrameItemBinding
import kotlinx.coroutines.launch
import reader.coroutines.StoryReaderViewModel

/**
 * 阅读引导窗口
 * 
 * 引导用户进行阅读
 * @param context 活动上下文
 * @param mode 引导模式: 0 与 1 各有一组提示，其他值直接关闭窗口
 * @param viewModel 故事阅读ViewModel
 */
class ReadingGuideWindow(
    context: Activity,
    val mode: Int,
    val viewModel: StoryReaderViewModel
) {

    /**
     * 当前提示步骤
     */
    var step: Int = 1

    /**
     * 绑定视图
     */
    private val binding = CardFrameItemBinding.inflate(LayoutInflater.from(context))

    /**
     * 弹出窗口
     */
    private val popupWindow = PopupWindow(binding.root, MATCH_PARENT, MATCH_PARENT)

    init {
        with(popupWindow) {
            animationStyle = R.style.animation_fade
            isFocusable = false
            // ColorDrawable() with no argument is transparent, so only the inflated layout is
            // visible over the reader.
            setBackgroundDrawable(ColorDrawable())
            isOutsideTouchable = false
        }
        // The whole full-screen root is the tap target, not just the hint card.
        binding.root.setOnClickListener(ClickHandler(this, 10))
        // Renders step 1 straight away, because step starts at 1.
        updateHint()
    }

    /**
     * 更新提示
     */
    fun updateHint() {
        // Mode 0 has five steps and mode 1 has two; any other mode dismisses the window the first
        // time this runs.
        when (mode) {
            DEFAULT_STATE -> {
                // Odd steps 1, 3 and 5 show a hint card, and even steps 2 and 4 hide it and emit
                // an event. For example, step 6 falls to the else branch and dismisses the window.
                when (step) {
                    1 -> {
                        binding.contentLayout.visibility = VISIBLE
                        binding.titleView.text = "点击屏幕开始阅读"
                        binding.imageView.setImageResource(R.drawable.reader_guide_click)
                    }
                    2 -> {
                        // The card is hidden but the full-screen window stays up. The emit runs in
                        // a new coroutine, so updateHint returns before it finishes.
                        binding.contentLayout.visibility = GONE
                        viewModel.viewModelScope.launch {
                            viewModel.emitClickNextDialog()
                        }
                    }
                    3 -> {
                        binding.contentLayout.visibility = VISIBLE
                        binding.titleView.text = "长按可以滑动阅读"
                        binding.imageView.setImageResource(R.drawable.reader_guide_long_press)
                    }
                    4 -> {
                        binding.contentLayout.visibility = GONE
                        viewModel.viewModelScope.launch {
                            viewModel.emitClickNextDialog()
                        }
                    }
                    5 -> {
                        binding.contentLayout.visibility = VISIBLE
                        binding.titleView.text = "点击对话添加评论"
                        binding.imageView.setImageResource(R.drawable.reader_guide_comment)
                    }
                    else -> {
                        // Any step outside 1–5, including 0 or a negative value, closes the guide.
                        popupWindow.dismiss()
                    }
                }
            }
            // Mode 1 has no event steps: it shows hints at steps 1 and 2, and step 3 dismisses the
            // window.
            1 -> {
                when (step) {
                    1 -> {
                        binding.contentLayout.visibility = VISIBLE
                        binding.titleView.text = "上滑屏幕开始阅读"
                        binding.imageView.setImageResource(R.drawable.reader_guide_swipe_up)
                    }
                    2 -> {
                        binding.contentLayout.visibility = VISIBLE
                        binding.titleView.text = "点击文字添加评论"
                        binding.imageView.setImageResource(R.drawable.reader_guide_comment)
                    }
                    else -> {
                        popupWindow.dismiss()
                    }
                }
            }
            else -> popupWindow.dismiss()
        }
    }
    
    /**
     * 显示弹窗
     */
    fun showAt(parentView: View) {
        // Centered with zero offsets. With MATCH_PARENT size, the overlay covers the parent view's
        // window.
        popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0)
        popupWindow.isFocusable = true
    }

    companion object {
        /**
         * 默认引导模式
         */
        const val DEFAULT_STATE: Int = 0
    }
}
