// Stand-in for the Flutter embedding's engine and engine cache (io.flutter.embedding.engine), which no registry
// serves. No Dart VM runs: the Dart side's part is done by whoever sends on dartExecutor.binaryMessenger.
package io.flutter.embedding.engine

import android.content.Context
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.systemchannels.PlatformChannel
import io.flutter.plugin.platform.PlatformViewsController

class FlutterEngine(context: Context) {
    val dartExecutor = DartExecutor()
    val platformViewsController = PlatformViewsController()
    val platformChannel = PlatformChannel(context)
}

class FlutterEngineCache private constructor() {
    private val engines = HashMap<String, FlutterEngine>()

    fun put(engineId: String, engine: FlutterEngine?) {
        if (engine == null) engines.remove(engineId) else engines[engineId] = engine
    }

    fun get(engineId: String): FlutterEngine? = engines[engineId]

    companion object {
        private val instance = FlutterEngineCache()

        @JvmStatic
        fun getInstance() = instance
    }
}
