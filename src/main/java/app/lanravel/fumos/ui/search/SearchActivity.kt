/*
 * Hosts the search screen, with the current keyword kept in the view model's searchKeyword. The
 * edit text feeds its changes through a text watcher, and a collector reacts to keyword values
 * while the activity is resumed. Back presses first clear a non-empty keyword and only then close
 * the screen. The starting keyword comes from saved state, then the launch intent, then an empty
 * string.
 */
package app.lanravel.fumos.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.base.BaseActivity
import app.lanravel.fumos.ui.search.recommend.SearchRecommendFragment
import app.captcha.flow.ClickDispatcher
import app.click.ClickHandler
import app.account.bind.ViewClickDispatcher
import databinding.ActivitySearchBinding
import li.etc.skycommons.os.FragmentHelper
import li.etc.skycommons.os.WindowStyler
import li.etc.skycommons.os.isNightMode
import li.etc.skycommons.view.KeyValueStore
import app.lifecycle.flow.collectInOwner
import search.ui.SearchEditorActionListener
import search.ui.SearchInsetsLambda
import search.ui.SearchKeywordCollector
import search.ui.SearchTextWatcher
import search.SearchViewModel

class SearchActivity : BaseActivity(R.layout.activity_search) {
    var textWatcher: SearchTextWatcher? = null

    /**
     * Binds the first child of the content view, which exists only when the layout was set through
     * the constructor; otherwise it throws. NONE skips locking, so this must be read from one
     * thread only.
     */
    val binding: ActivitySearchBinding by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ViewGroup>(android.R.id.content)
            ?.getChildAt(0)
            ?.let { ActivitySearchBinding.bind(it) }
            ?: throw IllegalArgumentException(
                "viewBindingRes 需要用 Activity(@LayoutRes int contentLayoutId) 构造方法初始化")

    }
    val viewModel: SearchViewModel by viewModels()

    companion object {
        // The text extra is written only when it is non-empty, so a null or "" initText leaves it
        // out and the screen starts empty.
        fun start(context: Context, initText:String?) {
            val intent = Intent(context, SearchActivity::class.java).apply {
                putExtra("BaseActivity.INTENT_ANIMATION_TYPE", 5)
                val bundle = Bundle()
                if (initText?.isNotEmpty() == true) {
                    bundle.putString("bundle_text", initText)
                }
                this.putExtras(bundle)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A color of 0 is fully transparent, and the bar content is dark only in day mode.
        WindowStyler.applySystemBarsWithDefaults(window, 0, !resources.isNightMode)

        KeyValueStore.doOnApplyWindowInsets(binding.root, SearchInsetsLambda(this))

        binding.closeIcon.setOnClickListener(ClickHandler(this,15))
        binding.searchButton.apply {
            setOnClickListener(ViewClickDispatcher(this@SearchActivity,16))
            isEnabled=false
        }
        binding.searchCleanView.apply {
            setOnClickListener(ClickDispatcher(this@SearchActivity,12))
            visibility = View.GONE
        }


        binding.searchEditText.apply {
            setOnEditorActionListener(SearchEditorActionListener(this@SearchActivity))
            // 如果有历史的watcher 移除
            removeTextChangedListener(textWatcher)
            val watcher = SearchTextWatcher(this@SearchActivity)
            addTextChangedListener(watcher)
            textWatcher = watcher
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // With a keyword present, back clears the field instead of leaving, so a second
                // press is needed to finish.
                if (!viewModel.searchKeyword.value.isNullOrEmpty()) {
                    binding.searchEditText.setText("")
                } else{
                    finish()
                }
            }
        })
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only when the container is empty.
        if(FragmentHelper.create(supportFragmentManager).isFragmentAbsent(R.id.feed_fragments_on_activity)) {
            FragmentHelper.create(supportFragmentManager).show(FragmentHelper.withFragmentClass(R.id.feed_fragments_on_activity,classLoader,
                SearchRecommendFragment::class.java))
        }

        viewModel.searchKeyword.collectInOwner(this, Lifecycle.State.RESUMED, SearchKeywordCollector(this))

        // For example, with no saved state and an intent carrying "cat", the keyword starts as
        // "cat" and the keyboard stays hidden.
        val initialKeyword = savedInstanceState?.getString("bundle_text")
            ?: intent.extras?.getString("bundle_text")
            ?: ""

        viewModel.searchKeyword.value = initialKeyword
        if(viewModel.searchKeyword.value.isNullOrEmpty()){
            KeyValueStore.showSoftInput(binding.searchEditText, window)
        }
    }

    // 仅在关键字变化时更新
    fun updateKeyword(s: String?) {
        // takeIf yields null when the value already equals s, so run is skipped; for example, with
        // the value "cat" and s "cat", nothing is written.
        Unit.takeIf { viewModel.searchKeyword.value != s }?.run {
            viewModel.searchKeyword.value = s
        }
    }

    override public fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState.putString("bundle_text",viewModel.searchKeyword.value)
    }
}
