/*
 * Shows a profile editor where the user picks a cropped avatar image and types a name of at most
 * 12 characters. Both the crop launcher's result and the name text feed updateSubmitState, which
 * enables the action button only when the trimmed name is non-empty and an image has been chosen.
 * onViewCreated blocks back presses, pads the root for the status bar, lifts it above the keyboard
 * or navigation bar, and wires up the click dispatchers and the text watcher.
 */
package app.title

import androidx.core.view.WindowInsetsCompat
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import li.etc.skycommons.os.FragmentViewBindingDelegate
import app.action.LayoutFragment
import app.captcha.flow.ClickDispatcher
import app.click.ViewClickDispatcher
import app.crop.launcher.CropLauncher
import app.lanravel.fumos.R
import app.lanravel.fumos.databinding.FragmentWelcomeUserInfoEditorBinding
import kotlinx.coroutines.Job
import li.etc.skycommons.os.applySystemBarsWithDefaults
import li.etc.skycommons.os.isNightMode
import li.etc.skycommons.view.doOnApplyWindowInsets
import utils.setGradientBackground

class ProfileEditFragment : LayoutFragment(R.layout.fragment_welcome_user_info_editor) {
    val binding: FragmentWelcomeUserInfoEditorBinding by FragmentViewBindingDelegate(this, FragmentWelcomeUserInfoEditorBinding::bind)
    var selectedImageUri: Uri? = null
    var loadJob: Job? = null

    /**
     * On a null result the avatar is cleared and pickPhotoView is hidden; in both cases the submit
     * state is recomputed with the current trimmed text.
     */
    val photoPicker =
        CropLauncher(this) { uri ->
            selectedImageUri = uri
            if (uri == null) {
                val f = binding.avatarImage
                f.setImageURI(Uri.EMPTY)
                binding.pickPhotoView.visibility = View.GONE
            } else {
                val f = binding.avatarImage
                f.setImageURI(uri)
                binding.pickPhotoView.visibility = View.VISIBLE
            }
            val f = binding.inputEdit
            updateSubmitState(f.text?.toString()?.trim().orEmpty(), selectedImageUri)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // An empty, enabled callback with no lifecycle owner swallows back presses.
        requireActivity().onBackPressedDispatcher.addCallback {}
        val window = requireActivity().window
        window.applySystemBarsWithDefaults(
            isLightAppearance = !resources.isNightMode
        )
        binding.root.doOnApplyWindowInsets { _, insets ->
            val statusInset = insets.systemWindowInsets.top
            val navigationBottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            val imeBottomInset = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

            val root = binding.root
            root.setPadding(root.paddingLeft, statusInset, root.paddingRight, root.paddingBottom)
            val rootView = binding.root
            val lp = rootView.layoutParams as ViewGroup.MarginLayoutParams
            // The keyboard inset wins when present: for example, ime 800 and nav 48 gives a bottom
            // margin of 800, while ime 0 gives 48.
            lp.bottomMargin = if (imeBottomInset > 0) imeBottomInset else navigationBottomInset
            rootView.layoutParams = lp
            // Posting waits for the new margin to be laid out before asking to bring the whole
            // input field on screen.
            if (imeBottomInset > 0) binding.root.post { binding.inputEdit.run { requestRectangleOnScreen(Rect(0, 0, width, height)) } }
        }
        binding.root.run { setGradientBackground() }
        binding.submitButton.setOnClickListener(PositiveClickListener(this, 0))

        binding.avatarImage.setOnClickListener(ClickDispatcher(this, 24))
        binding.inputEdit.filters = arrayOf(InputFilter.LengthFilter(12))
        binding.inputEdit.addTextChangedListener(TitleLengthWatcher(this))
        binding.actionButton.setOnClickListener(ViewClickDispatcher(this, 27))
        // Sets the initial state, which leaves the action button disabled while no image has been
        // chosen.
        updateSubmitState(binding.inputEdit.text?.toString()?.trim().orEmpty(), selectedImageUri)
    }

    fun updateSubmitState(name: String, imageUri: Uri?) {
        binding.actionButton.isEnabled = name.isNotEmpty() && imageUri != null
    }

    companion object {
    }
}
