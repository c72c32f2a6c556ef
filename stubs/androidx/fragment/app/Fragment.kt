// Stand-in for androidx.fragment (not served by a registry here): a fragment's view is added to its container.
package androidx.fragment.app

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity

open class Fragment {
    var tag: String? = null
        internal set
    var view: View? = null
        internal set

    open fun onAttach(context: Context) {}

    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null
}

class FragmentManager internal constructor(private val activity: FragmentActivity) {
    private val added = ArrayList<Fragment>()

    fun findFragmentByTag(tag: String?): Fragment? = added.firstOrNull { it.tag == tag }

    fun beginTransaction() = FragmentTransaction(this)

    /**
     * Only onAttach, onAttachFragment and onCreateView run here; androidx also calls onCreate,
     * onViewCreated, onStart and onResume.
     */
    internal fun add(containerViewId: Int, fragment: Fragment, tag: String?) {
        fragment.tag = tag
        added.add(fragment)
        fragment.onAttach(activity)
        activity.onAttachFragment(fragment)
        val container: ViewGroup = activity.findViewById(containerViewId)
        fragment.view = fragment.onCreateView(LayoutInflater.from(activity), container, null)
        fragment.view?.let { container.addView(it) }
    }
}

class FragmentTransaction internal constructor(private val manager: FragmentManager) {
    private val ops = ArrayList<() -> Unit>()

    fun add(containerViewId: Int, fragment: Fragment, tag: String?): FragmentTransaction {
        ops.add { manager.add(containerViewId, fragment, tag) }
        return this
    }

    /** Runs the transaction later on the main thread, as the framework does. */
    fun commit(): Int {
        Handler(Looper.getMainLooper()).post { ops.forEach { it() } }
        // Always 0; androidx returns a negative number unless the transaction was added to the
        // back stack.
        return 0
    }
}

open class FragmentActivity : ComponentActivity() {
    val supportFragmentManager: FragmentManager by lazy { FragmentManager(this) }

    open fun onAttachFragment(fragment: Fragment) {}
}
