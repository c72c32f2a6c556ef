/*
 * Inflates one fixed layout in onCreate; the fragment-attach and destroy overrides only call
 * through to AppCompatActivity.
 */
package com.sydanex.flutter

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.sydanex.todo.R

class EmptyActivity : AppCompatActivity() {

    companion object {
        private const val TAG_FLUTTER_FRAGMENT = "flutter_fragment_tag"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, including recreation after a configuration change.
        setContentView(R.layout.activity_empty_layout)
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
