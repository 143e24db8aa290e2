/*
 * Shows a VIP purchase screen with a user header, a horizontal product list sized so three items
 * fit across the screen, and links for terms, status sync and the main button. onViewCreated wires
 * the views, starts product loading tied to the view lifecycle and redraws the header whenever the
 * shared AuthViewModel reports a login or VIP change. onResume asks that view model to refresh, so
 * any resulting change events come back through the same observers.
 */
package app.lanravel.fumos.ui.self.vip

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import li.etc.skycommons.os.FragmentViewBindingDelegate
import utils.AppHelpers
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.databinding.FragmentTalleToBinding
import app.lanravel.fumos.tools.auth.AuthViewModel
import app.lanravel.fumos.ui.account.login.LandingActivity
import app.lanravel.fumos.ui.base.BaseActivity
import app.lanravel.fumos.ui.self.vip.component.VipHeaderComponent
import app.lanravel.fumos.view.recycler.layoutmanager.LinearLayoutManagerFixed
import app.action.LayoutFragment
import com.facebook.drawee.generic.RoundingParams
import contracts.StartActivityForResultContract
import app.decoration.SpacingItemDecoration
import kotlinx.coroutines.launch
import li.etc.skycommons.os.WindowStyler
import li.etc.skycommons.os.screenMetrics
import li.etc.skycommons.view.doOnApplyWindowInsets
import api.ApiClient
import app.product.list.ProductListAdapter
import app.net.UserSession
import app.captcha.flow.ClickDispatcher
import callbacks2.CallbackDispatcher
import utils.FragmentLauncher
import talleto.ToolbarInsetsListener
import talleto.VipProductsLoader

class TalleToFragment : LayoutFragment(R.layout.fragment_vip_purchase) {
    val binding: FragmentTalleToBinding by FragmentViewBindingDelegate(this, FragmentTalleToBinding::bind)

    /**
     * Scoped to the host activity, so login or VIP changes made elsewhere in that activity reach
     * this screen.
     */
    private val authViewModel: AuthViewModel by activityViewModels()

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var targetAdapter: ProductListAdapter
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is started; each result goes to a CallbackDispatcher with code 9.
     */
    val loginLauncher = registerForActivityResult(StartActivityForResultContract()) {
        CallbackDispatcher(this, 9).onActivityResult(it)
    }
    /**
     * Built without synchronization on first use and kept for the fragment's lifetime, so bind
     * runs again on every new view.
     */
    private val headerComponent: VipHeaderComponent by lazy(LazyThreadSafetyMode.NONE) {
        VipHeaderComponent(LoginClickBinding())
    }

    /**
     * Gives the header its login action, which opens LandingActivity.
     */
    inner class LoginClickBinding : VipHeaderComponent.Callback {
        override val loginClickListener: () -> Unit = {
            LandingActivity.start(requireContext())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        WindowStyler.applySystemBarsWithDefaults(requireActivity().window)

        binding.root.doOnApplyWindowInsets(ToolbarInsetsListener(this))

        headerComponent.bind(binding, viewLifecycleOwner)

        val product = AppHelpers.dpToPxInt(16)
        val margin = AppHelpers.dpToPxInt(20)
        // three products fit across the screen width, minus outer margins and gaps
        val width = (requireContext().screenMetrics.screenWidth - margin * 2 - product * 2) / 3
        targetAdapter = ProductListAdapter(width)
        binding.list.apply {
            (itemAnimator as? SimpleItemAnimator)?.let {
                // Disabling change animations stops an item from cross-fading when it is rebound
                // with new content.
                it.supportsChangeAnimations = false
            }
            layoutManager = LinearLayoutManagerFixed(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = targetAdapter
            // Uses the same 16 dp gap that the width calculation subtracted.
            addItemDecoration(SpacingItemDecoration(product))
        }

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.subtitle.setOnClickListener {
            app.lanravel.fumos.ui.web.SimpleWebViewActivity.start(requireContext(), app.storage.DomainConfig.URL_LEGAL_TERMS_MEMBERSHIP_SUBSCRIPTION)
        }

        binding.title.setOnClickListener { authViewModel.syncVipStatus() }
        binding.button.setOnClickListener(ClickDispatcher(this, 17))
        // Runs in the view's scope, so loading is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            VipProductsLoader(this@TalleToFragment).load()
        }
        // Draws the header once up front so it matches the current session before any change event
        // arrives.
        updateHeader()
        authViewModel.userLoggingStatusChanged.observe(viewLifecycleOwner) {
            updateHeader()
        }
        authViewModel.userVipStatusChanged.observe(viewLifecycleOwner) {
            updateHeader()
        }
    }

    /**
     * Reads the user from UserSession rather than from the observed values, so every trigger
     * redraws from the latest session state.
     */
    fun updateHeader() {
        val user = UserSession.getInstance().getCurrentUser()
        // With no user, the header shows placeholder text, clears the avatar and exposes the login
        // button.
        if (user == null) {
            headerComponent.apply {
                binding.nameView.text = App.context.getString(R.string.profile_page_userinfo_not_login_nick)
                binding.vipInfoView.text = App.context.getString(R.string.profile_page_trial_vip_info)
                binding.avatarView.setImageURI(Uri.EMPTY)
                binding.loginView.visibility = View.VISIBLE
                binding.loginView.setOnClickListener { callback.loginClickListener() }
            }
        } else {
            headerComponent.apply {
                binding.nameView.text = user.name
                // Non-VIP users see the same trial text as logged-out users.
                binding.vipInfoView.text = if (user.isVip) user.vipExpireFormatTime() else App.context.getString(R.string.profile_page_trial_vip_info)
                val avatarView = binding.avatarView
                val hierarchy = avatarView.hierarchy
                // A fresh circle rounding is built on each call, with the border colour chosen by
                // VIP state.
                val params = RoundingParams.asCircle()
                params.setBorder(ContextCompat.getColor(avatarView.context, if (user.isVip) R.color.v5_avatar_border_vip else R.color.v5_avatar_border), borderWidth)
                params.setPadding(padding)
                hierarchy.setRoundingParams(params)
                avatarView.setImageURI(ApiClient.ImageUrlBuilder.buildUrl(user.avatarUuid, avatarSize))
                // Hiding the login button is required here because the logged-out branch made it
                // visible.
                binding.loginView.visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, for example after returning from login, so the header catches up
        // with changes made on other screens.
        authViewModel.onUserChanged(null)
        authViewModel.syncVipStatus()
    }

    companion object Launcher {
        /**
         * Opens this fragment by its class name with slide transition arguments.
         */
        fun launch(context: Context) {
            val action = TalleToFragment::class.java.name
            val args = BaseActivity.newSlideArgs()
            FragmentLauncher.startFragment(context, action, args, null)
        }
    }
}
