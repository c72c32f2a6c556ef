/*
 * Builds a NativeView for each platform view Flutter requests. Creation arguments arrive decoded
 * by the standard message codec.
 */
package com.sydanex.native_

import android.content.Context

import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class NativeViewFactory : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    override fun create(context: Context?, viewId: Int, args: Any?): PlatformView {
        // A null args yields a null map. Non-map args fail this cast, and a null context fails the
        // non-null assertion below.
        val creationParams = args as Map<String, Any>?
        return NativeView(context!!, viewId, creationParams)
    }
}
