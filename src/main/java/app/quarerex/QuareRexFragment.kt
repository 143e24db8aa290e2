/*
 * Fragment screen that shows whether the user's QuareRex flag is on and lets the user switch it
 * through a password activity. onViewCreated reads the flag from UserSession and sets the action
 * button's label and activated state to match. It also builds a description whose tail is a bold
 * link to a web page, and sends clicks to dispatchers by id. fetchProfileInfo loads the user
 * settings and then opens the password activity through resultLauncher. The result goes to
 * DispatchingCallback, and refreshState re-reads the flag so the button reflects the new mode.
 */
package app.quarerex

import androidx.core.view.WindowInsetsCompat
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.View
import li.etc.skycommons.os.FragmentViewBindingDelegate
import androidx.lifecycle.lifecycleScope
import app.action.LayoutFragment
import app.account.bind.DispatchingCallback
import app.account.bind.DispatchingClickListener
import app.account.bind.ClickHandler as FragmentClickListener
import app.context.ContextHelper
import app.error.catchWithCallback
import app.links.TouchableSpan
import app.net.UserSession
import app.storage.DomainConfig
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.databinding.FragmentQuareRexBinding
import app.lanravel.fumos.network.api.user.UserApi
import app.lanravel.fumos.ui.base.BaseActivity
import app.lanravel.fumos.ui.quarerex.password.QuareRexPasswordActivity
import app.lanravel.fumos.ui.web.SimpleWebViewActivity
import utils.FragmentLauncher
import utils.ToastUtils
import contracts.StartActivityForResultContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import li.etc.skycommons.os.WindowStyler
import li.etc.skycommons.view.doOnApplyWindowInsets

class QuareRexFragment: LayoutFragment(R.layout.fragment_green_mode) {
    private val bindingDelegate = FragmentViewBindingDelegate(this, FragmentQuareRexBinding::bind)
    val binding by bindingDelegate

    companion object {
        /**
         * Opens this screen by class name through FragmentLauncher, using fade arguments from
         * BaseActivity.
         */
        fun start(context: Context) {
            FragmentLauncher.startFragment(
                    context, QuareRexFragment::class.java.name,
                    BaseActivity.newFadeArgs(), null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        WindowStyler.applySystemBarsWithDefaults(requireActivity().window, 0, false)

        // 根据系统栏调整根布局的上下内边距
        binding.root.doOnApplyWindowInsets { _, windowInsetsCompat ->
            binding.root.setPadding(binding.root.paddingLeft, windowInsetsCompat.systemWindowInsets.top,
                    binding.root.paddingRight, windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
        }

        // The cover image dispatches id 11 through DispatchingClickListener.
        binding.coverImage.setOnClickListener(DispatchingClickListener(this, 11))

        // Read once for this setup; a later change to the flag reaches the button only through
        // refreshState.
        val isQuareRex = UserSession.getInstance().isQuareRex()

        binding.titleText.apply {
            // LinkMovementMethod is what routes taps to the TouchableSpan. The transparent
            // highlight hides the selection background it would otherwise draw over the tapped
            // link.
            highlightColor = Color.TRANSPARENT
            movementMethod = LinkMovementMethod.getInstance()
            val sstr = SpannableString(getString(R.string.green_mode_desc_privacy))
            // 第 10 个字符起为可点击的链接文字
            val index = 10
            val color = ContextHelper.getColorCompat(context, R.color.attack_text_3)
            var clickableSpan = object : TouchableSpan(color, false) {
                override fun onSpanClicked(widget: View) {
                    SimpleWebViewActivity.start(requireActivity(), DomainConfig.URL_LEGAL_PRIVACY_FOR_MINORS)
                }
            }
            // Both spans run from index 10 to the end, so in a 30-character string characters 10
            // to 29 become clickable and bold. With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the
            // span's start is included but text at its end is not. A string shorter than 10
            // characters makes setSpan throw IndexOutOfBoundsException.
            sstr.setSpan(clickableSpan, index, sstr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            sstr.setSpan(StyleSpan(Typeface.BOLD), index, sstr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            text = sstr
        }

        binding.actionButton.apply {
            // When the flag is set, the button offers to close the mode; otherwise it offers to
            // enter it.
            text = App.context.getString(if (isQuareRex) R.string.close_now else R.string.enter_now)
            isActivated = isQuareRex
        }

        // The action button dispatches id 13 through the account ClickHandler.
        binding.actionButton.setOnClickListener(FragmentClickListener(this, 13))
    }

    /** After the password screen answers OK, the button shows the mode as it is now. */
    fun refreshState() {
        val isQuareRex = UserSession.getInstance().isQuareRex()
        binding.actionButton.text = App.context.getString(if (isQuareRex) R.string.close_now else R.string.enter_now)
        binding.actionButton.isActivated = isQuareRex
    }

    fun fetchProfileInfo() {
        // Both the error callback and the collector hide this view again.
        binding.loadingView.visibility = View.VISIBLE  // 显示

        // 获取用户信息后打开绿色模式密码页
        viewLifecycleOwner.lifecycleScope.launch {
            // The request runs on Dispatchers.IO, while collection and its view updates stay on
            // the lifecycleScope's main dispatcher. The launch is tied to the view lifecycle, so
            // it is cancelled when the view is destroyed.
            UserApi.getSettings().flowOn(Dispatchers.IO).catchWithCallback { message ->
                binding.loadingView.visibility = View.GONE  // 隐藏
                ToastUtils.showToast(message)
            }.collect { settings ->
                binding.loadingView.visibility = View.GONE  // 隐藏
                val activity = requireActivity()
                val intent = Intent(activity, QuareRexPasswordActivity::class.java)
                intent.putExtra("BaseActivity.INTENT_ANIMATION_TYPE", 0x5)
                // The password activity's result comes back through resultLauncher.
                resultLauncher.launch(intent)
            }
        }
    }

    /**
     * Registration in a property initializer happens during construction, before the fragment
     * starts, as the Activity Result API requires. Results are handed to DispatchingCallback with
     * id 6.
     */
    val resultLauncher = registerForActivityResult(StartActivityForResultContract(), DispatchingCallback(this, 6)::onActivityResult)
}
