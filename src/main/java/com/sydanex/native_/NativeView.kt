/*
 * Builds a native Android view that Flutter embeds as a platform view. The view is a vertical
 * stack of a label showing the view id and a button that opens GeneralActivity. Every child is
 * created and added once in init, and the getter hands back that same layout each time. dispose
 * releases nothing.
 */
package com.sydanex.native_

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.sydanex.flutter.GeneralActivity

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.platform.PlatformView

class NativeView(context: Context, id: Int, creationParams: Map<String, Any>?) :
    PlatformView {

        lateinit var flutterEngineCacheOne: FlutterEngine

    private val linearLayout: LinearLayout = LinearLayout(context)
    private val textView: TextView
    private val button: Button

    override val view: View
        get() = linearLayout

    override fun dispose() {}

    /**
     * Children stack in the order they are added, so the label sits above the button.
     */
    init {
        linearLayout.orientation = LinearLayout.VERTICAL
        textView = TextView(context)
        textView.textSize = 22f
        textView.setBackgroundColor(Color.rgb(255, 255, 255))
        // The id is the viewId passed in by NativeViewFactory, so each embedded instance labels
        // itself distinctly.
        textView.text = "native android view (id: $id)"
        linearLayout.addView(textView)

        button = Button(context)
        button.text = "go flutter page"
        button.setOnClickListener {
            println("------------- ready go to flutter test page -----------")

            // The context passed in need not be an Activity. Android requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context.
            ContextCompat.startActivity(
                context,
                Intent(context, GeneralActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                null
            )
        }

        linearLayout.addView(button)
    }
}
