/*
 * Hosts one fragment whose class name and arguments come from the intent, inside
 * activity_fragment_container. Before super.onCreate it applies an optional soft-input mode and,
 * on API 22 and up, enables content transitions with auto shared-element enter and exit
 * transitions. It then loads the class by name and shows it through FragmentHelper as primary
 * navigation with the given bundle. Callers must put the companion's extras keys in the intent.
 */
package app.lanravel.fumos.ui.base

import android.os.Build
import android.os.Bundle
import android.transition.AutoTransition
import android.view.Window
import app.lanravel.fumos.R
import li.etc.skycommons.os.FragmentHelper

class FragmentContainerActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        // <editor-fold desc="窗口设置">
        val softModeFlag = intent.getIntExtra(
                BUNDLE_SOFT_MODE_FLAG, 0
        )

        // A flag of 0 means none was passed, so the window keeps its current soft-input mode.
        if (softModeFlag != 0 && window != null) window.setSoftInputMode(softModeFlag)

        // requestFeature must run before any content is added, which is why this block comes
        // before super.onCreate and setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && window != null) {
            window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
            window.sharedElementEnterTransition = AutoTransition()
            window.sharedElementExitTransition = AutoTransition()
        }

        // </editor-fold desc="窗口设置">

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)

        val fragmentName = intent.getStringExtra(INTENT_EXTRAS_FRAGMENT_CLASS_NAME)
        // The bundle may be null; it is passed to the fragment unchanged.
        val fragmentBundle = intent.getBundleExtra(INTENT_EXTRAS_FRAGMENT_BUNDLE)

        if (fragmentName != null) {
            // When this flag is true, the enter transition waits until
            // startPostponedEnterTransition is called.
            if (intent.getBooleanExtra(INTENT_ACTIVITY_OPTIONS, false)) {
                androidx.core.app.ActivityCompat.postponeEnterTransition(this)
            }
            try {
                val fragmentClass = Class.forName(fragmentName)
                // The fragment is shown only when isFragmentAbsent reports true for the
                // fragment_content container.
                if (FragmentHelper.create(supportFragmentManager).isFragmentAbsent(R.id.fragment_content)) {
                    val fragmentHelper = FragmentHelper.create(supportFragmentManager)
                    val fragmentSpec = FragmentHelper.withFragmentClass(
                            R.id.fragment_content,
                            classLoader,
                            fragmentClass
                    )
                    fragmentSpec.arguments = fragmentBundle
                    fragmentSpec.primaryNavigation = true
                    fragmentHelper.show(fragmentSpec)
                }

            } catch (e: Exception) {
                // An unknown class name or a helper failure is only printed, and the activity
                // stays open with an empty container.
                e.printStackTrace()
            }
        }
    }

    /**
     * Accompanying Object
     */
    companion object FragmentCompanion {
        /**
         * Int extra holding soft-input mode flags; 0 leaves the mode unset.
         */
        const val BUNDLE_SOFT_MODE_FLAG = "BUNDLE_SOFT_MODE_FLAG"
        const val INTENT_EXTRAS_FRAGMENT_CLASS_NAME = "INTENT_EXTRAS_FRAGMENT_CLASS_NAME"
        const val INTENT_EXTRAS_FRAGMENT_BUNDLE = "INTENT_EXTRAS_FRAGMENT_BUNDLE"
    }

}
