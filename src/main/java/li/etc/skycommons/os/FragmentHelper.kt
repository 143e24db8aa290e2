/*
 * Wraps a FragmentManager that may be null, and adds, attaches, replaces, removes or limits
 * fragments described by a Builder. Each public call first goes through requireManager, so a
 * missing manager, or one whose state is already saved, never reaches a transaction. show and
 * replace resolve a tag and reuse a fragment found under it or create one from the Builder's
 * instance or class. They then apply animations, back stack and primary navigation, and commit.
 * Exceptions are printed and turned into return values instead of propagating.
 */
package li.etc.skycommons.os

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle

class FragmentHelper private constructor(fragmentManager: FragmentManager?) {
    private var fragmentManager = fragmentManager

    /**
     * Tags are chosen in order: an explicit non-empty tag, then the fragment instance's class
     * name, then fragmentClass's name. Two instances of one class without explicit tags therefore
     * share a tag. A Builder with neither an instance nor a class throws, and the callers return
     * false.
     */
    private fun resolveTag(builder: Builder): String {
        var tag = builder.tag
        if (!tag.isNullOrEmpty()) {
            return tag
        }
        val fragment = builder.fragment
        if (fragment != null) {
            tag = fragment.javaClass.name
        } else if (builder.fragmentClass != null) {
            tag = builder.fragmentClass!!.name
        }
        if (tag == null) {
            throw NullPointerException("无法获取 tag")
        }
        return tag
    }

    /**
     * A null manager and a true fm.isStateSaved both throw with the same message, so callers cannot tell
     * the two cases apart.
     */
    private fun requireManager(): FragmentManager {
        val fm = fragmentManager
        if (fm == null || fm.isStateSaved) {
            throw IllegalStateException("FragmentManager isStateSaved!")
        }
        return fm
    }

    /**
     * A given instance wins and keeps any arguments it already has; it only gets the Builder's
     * arguments, or an empty Bundle, when it has none. A class is instantiated through the
     * manager's fragmentFactory and always gets the Builder's arguments or an empty Bundle.
     */
    private fun createFragment(fm: FragmentManager, builder: Builder): Fragment {
        var arguments = builder.arguments
        if (arguments == null) {
            arguments = Bundle()
        }
        // 1, 优先 fragment
        val fragment = builder.fragment
        if (fragment != null) {
            if (fragment.arguments == null) {
                fragment.arguments = arguments
            }

            return fragment
        }
        // 2, 其次 fragmentClass
        if (builder.classLoader == null) {
            throw NullPointerException("没有传入 classLoader")
        }
        if (builder.fragmentClass == null) {
            throw NullPointerException("没有传入 fragmentClass")
        }
        val f = fm.fragmentFactory.instantiate(builder.classLoader!!, builder.fragmentClass!!.name)
        f.arguments = arguments

        return f
    }

    /**
     * Builds the transaction but does not commit it; show and replace add their add or replace
     * operation afterwards.
     */
    private fun configureTransaction(
        fm: FragmentManager,
        fragment: Fragment,
        tag: String,
        builder: Builder
    ): FragmentTransaction {
        val transaction = fm.beginTransaction()
        // animation
        builder.animations?.let {
            transaction.setCustomAnimations(it[0], it[1], it[2], it[3])
        }
        // setPrimaryNavigation
        if (builder.primaryNavigation) {
            // A fragment attached to another manager makes this throw IllegalStateException. The
            // caller turns this into false before anything is committed.
            transaction.setPrimaryNavigationFragment(fragment)
        }
        // addToBackStack
        if (builder.addToBackStack) {
            // Throwing here (a transaction not allowed on the back stack) also aborts the whole
            // call with false. Nothing is committed.
            transaction.addToBackStack(tag)
        }

        return transaction
    }

    /**
     * 展示 Fragment
     *
     * @param builder Builder
     * @return 是否成功
     */
    fun show(builder: Builder): Boolean {
        try {
            val fm = requireManager()
            val tag = resolveTag(builder)
            // A fragment already registered under the tag is only re-attached. On that branch the
            // Builder's animations, back stack and primary navigation are not applied, and its
            // arguments are left as they are.
            val existFragment = fm.findFragmentByTag(tag)
            if (existFragment != null) {
                // 如果已经存在则直接 attach
                val transaction = fm.beginTransaction()
                transaction.attach(existFragment)
                builder.maxLifecycleState?.let {
                    transaction.setMaxLifecycle(existFragment, it)
                }
                transaction.commit()
            } else {
                val containerViewId = builder.containerViewId
                val fragment = createFragment(fm, builder)
                val transaction = configureTransaction(fm, fragment, tag, builder)
                transaction.add(containerViewId, fragment, tag)
                builder.maxLifecycleState?.let {
                    transaction.setMaxLifecycle(fragment, it)
                }
                // commit() only schedules the transaction, so a true result means it was queued,
                // not that the fragment is already shown.
                transaction.commit()
            }

        } catch (e: Exception) {
            e.printStackTrace()

            return false
        }

        return true
    }

    fun replace(builder: Builder): Boolean {
        try {
            val fm = requireManager()
            val tag = resolveTag(builder)
            var fragment: Fragment? = null
            // An existing fragment under the tag is reused only after withUnique(true); otherwise
            // every call builds a new fragment.
            if (builder.unique) {
                fragment = fm.findFragmentByTag(tag)

            }
            if (fragment == null) {
                fragment = createFragment(fm, builder)
            }
            val transaction = configureTransaction(fm, fragment, tag, builder)
            val containerViewId: Int = builder.containerViewId
            // This check runs after the fragment is built. A zero id throws
            // IllegalArgumentException, which the catch turns into false before anything is
            // committed.
            require(containerViewId != 0) { "Must use non-zero containerViewId" }
            transaction.replace(containerViewId, fragment, tag)
            builder.maxLifecycleState?.let {
                transaction.setMaxLifecycle(fragment, it)
            }
            transaction.commit()

        } catch (e: Exception) {
            e.printStackTrace()

            return false
        }

        return true
    }

    /**
     * Runs [block] on the manager while it can take transactions; with no manager, or after its
     * state is saved, nothing runs (the failure is printed like the other calls).
     */
    fun safeManager(block: FragmentManager.() -> Unit) {
        try {
            requireManager().block()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun removeFragment(containerViewId: Int): Boolean {
        try {
            val fm = requireManager()
            // An empty container counts as success, so the result is true.
            val fragment = fm.findFragmentById(containerViewId)
            if (fragment == null) {
                return true
            }
            val transaction = fm.beginTransaction()
            transaction.remove(fragment)
            transaction.commit()

        } catch (e: Exception) {
            e.printStackTrace()

            return false
        }

        return true
    }

    /**
     * Also returns true when the manager is null or fm.isStateSaved is true, because the catch branch
     * yields true.
     */
    fun isFragmentAbsent(containerViewId: Int): Boolean {
        return try {
            val fm = requireManager()

            fm.findFragmentById(containerViewId) == null
        } catch (e: Exception) {
            e.printStackTrace()

            true
        }
    }

    fun updateLifecycle(containerViewId: Int, state: Lifecycle.State): Boolean {
        try {
            val fm = requireManager()
            val fragment = fm.findFragmentById(containerViewId)
            // Unlike removeFragment, an empty container returns false here, because there is no
            // fragment to limit.
            if (fragment == null) {
                return false
            }
            val transaction = fm.beginTransaction()
            transaction.setMaxLifecycle(fragment, state)
            transaction.commit()

        } catch (e: Exception) {
            e.printStackTrace()

            return false
        }

        return true
    }

    /**
     * containerViewId is fixed at construction; every other option starts as false or null until
     * it is set.
     */
    class Builder(val containerViewId: Int) {
        internal var animations: IntArray? = null
        internal var classLoader: ClassLoader? = null
        internal var fragmentClass: Class<*>? = null
        internal var fragment: Fragment? = null

        /**
         * Only replace reads this flag.
         */
        fun withUnique(unique: Boolean): Builder {
            this.unique = unique
            return this
        }

        /**
         * Arrays of any other length are dropped without notice, and the animations set earlier,
         * or none, stay in place.
         */
        fun withAnimations(animations: IntArray): Builder {
            if (animations.size == 4)
                this.animations = animations
            return this
        }
        internal var tag: String? = null
        internal var arguments: Bundle? = null
        internal var addToBackStack = false
        internal var unique = false
        // 对应 FragmentTransaction.setPrimaryNavigationFragment(fragment)
        internal var primaryNavigation: Boolean = false
        /**
         * When set, show and replace cap the fragment at this state within the same transaction.
         */
        internal var maxLifecycleState: Lifecycle.State? = null
    }

    companion object Factory {
        @JvmStatic
        fun withFragment(containerViewId: Int, fragment: Fragment): Builder {
            val builder = Builder(containerViewId)
            builder.fragment = fragment

            return builder
        }

        @JvmStatic
        fun withFragmentClass(
            containerViewId: Int,
            classLoader: ClassLoader,
            fragmentClass: Class<*>
        ): Builder {
            val builder = Builder(containerViewId)
            builder.classLoader = classLoader
            builder.fragmentClass = fragmentClass

            return builder
        }

        /**
         * A null manager is accepted. Every later call on the helper then fails in requireManager,
         * which gives false, or true for isFragmentAbsent.
         */
        @JvmStatic
        fun create(fm: FragmentManager?): FragmentHelper {
            return FragmentHelper(fm)
        }
    }
}
