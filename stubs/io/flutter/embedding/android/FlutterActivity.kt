// Stand-in for the Flutter embedding's FlutterActivity and FlutterFragment (io.flutter.embedding.android), which no
// registry serves: the activity makes its engine in onCreate and hands it to configureFlutterEngine.
package io.flutter.embedding.android

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache

open class FlutterActivity : Activity() {
    var flutterEngine: FlutterEngine? = null
        private set

    val context: Context
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val engine = FlutterEngine(this)
        flutterEngine = engine
        configureFlutterEngine(engine)
        // This is an empty FrameLayout, while Flutter's activity shows a FlutterView that draws
        // the Dart UI.
        setContentView(FrameLayout(this))
    }

    /**
     * The body is empty here, while Flutter's default registers the generated plugins with the
     * engine.
     */
    open fun configureFlutterEngine(flutterEngine: FlutterEngine) {}
}

open class FlutterFragment : Fragment() {
    var flutterEngine: FlutterEngine? = null
        private set
    private var cachedEngineId: String? = null

    /** An engine must be cached under the fragment's id before the fragment attaches. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val id = cachedEngineId ?: return
        flutterEngine = FlutterEngineCache.getInstance().get(id)
            ?: throw IllegalStateException("The requested cached FlutterEngine did not exist in the FlutterEngineCache: '$id'")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    class CachedEngineFragmentBuilder(private val engineId: String) {
        @Suppress("UNCHECKED_CAST")
        fun <T : FlutterFragment> build(): T = FlutterFragment().also { it.cachedEngineId = engineId } as T
    }

    companion object {
        @JvmStatic
        fun withCachedEngine(engineId: String) = CachedEngineFragmentBuilder(engineId)
    }
}
