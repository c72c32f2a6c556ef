// Stand-in for the Flutter embedding's DartExecutor (io.flutter.embedding.engine.dart), which no registry serves.
package io.flutter.embedding.engine.dart

import io.flutter.plugin.common.BinaryMessenger

class DartExecutor {
    val binaryMessenger = BinaryMessenger()
}
