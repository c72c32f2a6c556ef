// Stand-in for the GeneratedPluginRegistrant that the Flutter tool generates: this build has no Flutter plugins.
package io.flutter.plugins

import io.flutter.embedding.engine.FlutterEngine

object GeneratedPluginRegistrant {
    @JvmStatic
    fun registerWith(flutterEngine: FlutterEngine) {}
}
