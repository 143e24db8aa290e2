/*
 * Shows the account binding settings screen. On view creation it wires the toolbar, builds a
 * prompt whose trailing label carries an AccountDeleteSpan, then loads account data.
 * fetchAccountInfo collects UserApi.getAccounts and hands each result to bindAccountInfo, which
 * ReloadAccountLambda also calls after a reload. bindAccountInfo fills the phone and Weixin
 * buttons, showing the unbind_text string when a value is null or empty.
 */
package account

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.View
import li.etc.skycommons.os.FragmentViewBindingDelegate
import androidx.lifecycle.lifecycleScope
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.ui.binding.SkyButtonBinding as FragmentAccountSettingBinding
import app.lanravel.fumos.network.api.user.UserApi
import app.action.LayoutFragment
import app.account.bind.ClickHandler as ActionClickListener
import app.account.bind.DispatchingClickListener
import app.context.ContextHelper
import contracts.StartActivityForResultContract
import app.error.catchWithCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import li.etc.skywidget.button.SkyButton
import mobilelogin.ClickHandler
import callbacks2.CallbackDispatcher
import app.startup.DispatchingCallback
import account.UserAccounts
import utils.ToastUtils

class AccountSettingFragment : LayoutFragment(R.layout.fragment_account_setting) {

    companion object

    /**
     * Both launchers are registered as property initializers, because the Activity Result API
     * requires registration while the fragment is being created, not later in its lifecycle.
     */
    val bindLauncher = registerForActivityResult(
        StartActivityForResultContract(),
        DispatchingCallback(this, 1)::onActivityResult,
    )

    val unbindLauncher = registerForActivityResult(
        StartActivityForResultContract(),
        CallbackDispatcher(this, 3)::onActivityResult,
    )

    private val binding by FragmentViewBindingDelegate(this, FragmentAccountSettingBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener(DispatchingClickListener(this, 3))

        val textView = binding.textView
        val spannable = SpannableStringBuilder()
        spannable.append("不想用了？")
        val color = ContextHelper.getColorCompat(textView.context, R.color.Pink400)
        val delegate = AccountDeleteSpan(this, color)

        // The start offset is taken before the label is appended, so the span covers exactly the
        // appended label and none of the leading prompt.
        val start = spannable.length
        spannable.append("注销账号")
        spannable.setSpan(delegate, start, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // The text is wrapped in an immutable SpannedString, so the span range cannot change once
        // it is set.
        textView.text = SpannedString(spannable)
        // A transparent highlight hides the selection background that would otherwise appear on
        // the tapped label.
        textView.highlightColor = Color.TRANSPARENT
        // Without this movement method, taps on the text are not routed to its clickable spans,
        // and the delete span would never fire.
        textView.movementMethod = LinkMovementMethod.getInstance()

        fetchAccountInfo()
    }

    fun fetchAccountInfo() {
        // The coroutine uses the view lifecycle scope, so collection is cancelled when the view is
        // destroyed and bindAccountInfo never touches a destroyed binding.
        viewLifecycleOwner.lifecycleScope.launch {
            UserApi.getAccounts()
                .flowOn(Dispatchers.IO)
                .catchWithCallback { message -> ToastUtils.showToast(message) }
                .collect { response ->
                    bindAccountInfo(response)
                }
        }
    }

    fun bindAccountInfo(account: UserAccounts) {
        val unbindText = App.context.getString(R.string.unbind_text)
        val phoneButton: SkyButton = binding.button
        val mobile = account.mobile
        // For example, if mobile is "" or null, the button shows the unbind text instead of a
        // number.
        val mobileText = if (mobile.isNullOrEmpty()) unbindText else account.mobile
        phoneButton.text = mobileText

        // The else branch clears the icon and listener because this method can run again after a
        // reload, and an unbound-state handler must not remain on a bound number.
        if (mobile.isNullOrEmpty()) {
            phoneButton.setIcon2(R.drawable.ic_account_setting_arrow)
            phoneButton.setOnClickListener(ActionClickListener(this, 2))
        } else {
            phoneButton.setIcon2(null)
            phoneButton.setOnClickListener(null)
        }

        val weixinButton = binding.secondButton
        val weixin = account.weixin
        val weixinText = if (weixin.isNullOrEmpty()) unbindText else account.weixin
        weixinButton.text = weixinText
        // Unlike the phone button, the Weixin button gets a handler in both states, and the
        // handler receives the whole account.
        weixinButton.setOnClickListener(
            ClickHandler(account, this, 1)
        )
    }
}
