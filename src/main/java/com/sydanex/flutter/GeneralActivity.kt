/*
 * Plain platform Activity without Flutter content that logs its creation and shows a fixed layout.
 */
package com.sydanex.flutter

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.sydanex.todo.R

class GeneralActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Logged before super.onCreate, so it marks entry into creation.
        Log.i("android", "general activity on create")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_general_layout)
    }
}
