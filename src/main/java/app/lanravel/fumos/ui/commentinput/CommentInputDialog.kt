/*
 * Shows a bottom-sheet comment editor for one target, which may reply to an existing comment.
 * newInstance packs the target uuid and the optional reply as JSON into the arguments, and
 * onCreate builds a CommentInputRepository from them. onViewCreated uses that repository for the
 * hint, the length limit, the reply preview and the draft restored from CommentInputCache under
 * savedUuid. onPause writes the draft back to that cache or removes it, depending on
 * shouldSaveDraft.
 */
package app.lanravel.fumos.ui.commentinput

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.Window
import li.etc.skycommons.os.FragmentViewBindingDelegate
import androidx.fragment.app.activityViewModels
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.account.login.LandingActivity
import app.account.bind.DispatchingClickListener
import app.account.bind.ViewClickDispatcher
import com.alibaba.fastjson.JSON
import app.comment.model.CommentItem
import app.composite.CommentInputRepository
import app.composite.CommentTextWatcher
import app.composite.CommentViewModel
import app.composite.WindowInsetsListener
import androidx.core.content.ContextCompat
import app.net.CommentInputCache
import app.net.UserSession
import databinding.FragmentCommentInputBinding
import li.etc.skycommons.os.applySystemBarsWithDefaults
import li.etc.skycommons.os.isNightMode
import li.etc.skycommons.view.applyWindowInsets
import app.action.CenteredBottomSheetFragment

class CommentInputDialog : CenteredBottomSheetFragment(R.layout.dialog_comment_input) {

    val binding: FragmentCommentInputBinding by FragmentViewBindingDelegate(this, FragmentCommentInputBinding::bind)

    lateinit var repository: CommentInputRepository

    val adapterVM: CommentViewModel by activityViewModels()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // requireArguments throws when no arguments are set, and newInstance always sets them.
        repository = CommentInputRepository(requireArguments())

    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyWindowInsets(binding.root, WindowInsetsListener(this))
        // A signed-out user is sent to LandingActivity and the dialog closes; returning here
        // leaves no listeners or draft attached.
        if (!UserSession.instance.isLoggedIn()) {
            LandingActivity.start(requireActivity())
            dismiss()
            return
        }
        binding.root.setOnClickListener(ViewClickDispatcher(this@CommentInputDialog, 12))
        repository.replyCommentModel?.let {
            binding.replyCommentView.visibility = View.VISIBLE
            // The preview reads as the replied user's name, a full-width colon, then the comment
            // text.
            binding.replyCommentView.text = it.user.name + "：" + it.comment.text
        } ?: run { binding.replyCommentView.visibility = View.GONE }
        binding.inputField.requestFocus()
        binding.inputField.hint = repository.editHint
        // The filter caps both typed and restored text at repository.maxLength characters.
        binding.inputField.filters = arrayOf(InputFilter.LengthFilter(repository.maxLength))
        binding.inputField.addTextChangedListener(CommentTextWatcher(this))
        binding.firstText.setOnClickListener(DispatchingClickListener(this, 10))
        CommentInputCache.getInstance().get(repository.savedUuid)?.let {
            binding.inputField.setText(it.text)
            // The cursor goes to the end of the restored draft, capped at maxLength so the index
            // stays inside the filtered text; an empty draft leaves the selection alone.
            if (binding.inputField.length() > 0) {
                binding.inputField.setSelection(
                    binding.inputField.length().coerceAtMost(repository.maxLength)
                )
            }
        }
    }

    /**
     * Read in onPause: true keeps the typed text as a draft, and false discards any saved one.
     */
    var shouldSaveDraft = true

    override fun applyWindowStyle(window: Window) {
        val color = ContextCompat.getColor(requireContext(), R.color.sheet_background)
        // The system bars take the sheet colour, with light appearance in day mode only.
        window.applySystemBarsWithDefaults(
            color = color,
            isLightAppearance = !resources.isNightMode,
        )
    }

    override fun onPause() {
        super.onPause()
        if (shouldSaveDraft) {
            // Runs on every pause, so the cached draft follows the field's latest text.
            CommentInputCache.getInstance().set(repository.savedUuid, binding.inputField.text)
        } else {
            CommentInputCache.getInstance().remove(repository.savedUuid)
        }
    }


    companion object {
        fun newInstance(targetUuid: String, replyCommentModel: CommentItem?): CommentInputDialog {
            val dialog = CommentInputDialog()
            val args = Bundle()
            args.putString("bundle_uuid", targetUuid)
            replyCommentModel?.let {
                // With no reply, no bundle_json entry is written.
                args.putString("bundle_json", JSON.toJSONString(it))
            }
            dialog.arguments = args
            return dialog
        }
    }
}
