/*
 * Comment panel shown beneath a story dialog. newInstance stores the dialog message as JSON and
 * the role type in the arguments. onViewCreated reads the role to anchor the triangle pointer,
 * sets the container to the default bottom-bar height and routes container clicks to a
 * ViewClickDispatcher. Bottom insets enlarge the container, and theme changes retint the pointer.
 * mainBinding hands the reply panel layout to the base class.
 */
package storydialog2

import app.lanravel.fumos.R
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import app.dialog.model.DialogComposite
import com.alibaba.fastjson.JSON
import li.etc.skycommons.os.FragmentViewBindingDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.lanravel.fumos.App
import app.lanravel.fumos.ui.collectionreader.dialogcomment.base.BaseDialogCommentFragment
import app.lanravel.fumos.ui.collectionreader.tools.CollectionReaderResource
import app.click.ViewClickDispatcher
import databinding.FragmentStoryDialogTextCommentBinding
import app.ui.binding.ReplyPanelBinding
import androidx.core.graphics.Insets
import li.etc.skycommons.view.ResourceUtils

class StoryDialogTextCommentFragment : BaseDialogCommentFragment(
    R.layout.fragment_story_dialog_text_comment
) {
    private val binding by FragmentViewBindingDelegate(this, FragmentStoryDialogTextCommentBinding::bind)
    /**
     * Resolved once per instance and used as the base for every height set below.
     */
    private val defaultHeight = ResourceUtils.getDimensionPixelSize(App.context, R.dimen.comment_bottom_bar_height)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument defaults to role 0, which centres the pointer.
        val role = requireArguments().getInt("bundle_type", 0)
        setViewGroupHeight(defaultHeight)

        // A constraint value of 0 is the parent, so role 0 pins both sides (centred), role 1 pins
        // the right edge only, and role 2 or more, or any negative value, pins the left edge.
        binding.triangleView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            when {
                role == 0 -> {
                    leftToLeft = 0
                    rightToRight = 0
                }
                role == 1 -> {
                    rightToRight = 0
                }
                role >= 2 -> {
                    leftToLeft = 0
                }
                else -> {
                    leftToLeft = 0
                }
            }
        }

        binding.viewGroup.setOnClickListener(ViewClickDispatcher(this, 7))
    }

    override fun applyBottomInset(insets: Insets) {
        super.applyBottomInset(insets)
        // Height is recomputed from defaultHeight each time, so repeated inset callbacks do not
        // stack; for example, a 60 px inset over a 150 px default gives 210 px.
        setViewGroupHeight(insets.bottom + defaultHeight)
    }

    override fun applyTheme() {
        super.applyTheme()

        // The cast assumes the binding's triangleView is an ImageView; otherwise theming throws
        // ClassCastException.
        val triangleView = binding.triangleView as android.widget.ImageView
        androidx.core.widget.ImageViewCompat.setImageTintList(
            triangleView,
            ColorStateList.valueOf(
                androidx.core.content.ContextCompat.getColor(triangleView.context, CollectionReaderResource.TextColorResolver.textColorResId)
            )
        )
    }

    private fun setViewGroupHeight(height: Int) {
        val viewGroup = binding.viewGroup
        val layoutParams = viewGroup.layoutParams
        layoutParams.height = height
        // Assigning layoutParams back, rather than only mutating them, requests a new layout with
        // the changed height.
        viewGroup.layoutParams = layoutParams
    }

    override val mainBinding: ReplyPanelBinding get() = binding.mainLayout

    companion object {
        /** The comment page of a text dialog; the dialog's role places the pointer. */
        fun newInstance(composite: DialogComposite) = StoryDialogTextCommentFragment().apply {
            arguments = Bundle().apply {
                // The message is serialized to a JSON string with fastjson so it can travel in the
                // Bundle.
                putString("bundle_json", JSON.toJSONString(composite.message))
                putInt("bundle_type", composite.roleType)
            }
        }
    }
}
