/*
 * Hosts a Flutter UI as a fragment inside a native layout next to a native button. On creation it
 * looks up the fragment by tag, so one restored after recreation is reused. Only when none is
 * found does it build a fragment on a cached engine and add it to the container.
 */
package com.sydanex.flutter

import android.os.Bundle
import android.util.Log
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import com.sydanex.todo.R
import io.flutter.embedding.android.FlutterFragment

class FlutterSecondActivity : FragmentActivity() {

    companion object {
        private const val TAG_FLUTTER_FRAGMENT = "flutter_fragment_tag"
    }

    /**
     * Null until onCreate assigns either the restored or the newly built fragment.
     */
    private var flutterFragment: FlutterFragment? = null

    private lateinit var button: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.flutter_second_activity_layout)
        // Reuse the fragment kept across recreation, otherwise attach a new one on the cached engine
        flutterFragment = supportFragmentManager.findFragmentByTag(TAG_FLUTTER_FRAGMENT) as FlutterFragment? ?: run {
            Log.i("android", "ready to generate fragment")
            // The engine under this id must already be in FlutterEngineCache when the fragment
            // attaches, or attaching fails.
            val fragment = FlutterFragment.withCachedEngine("flutter_engine_id").build<FlutterFragment>()
            flutterFragment = fragment
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, fragment, TAG_FLUTTER_FRAGMENT)
                .commit()
            // Yields the field just set, so the elvis branch returns the new fragment.
            flutterFragment
        }

        button = findViewById<Button>(R.id.button)
        button.setOnClickListener {
            Log.i("android", "second activity button clicked")
        }
    }
}
