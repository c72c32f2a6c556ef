package com.sydanex.todo

import io.flutter.embedding.android.FlutterActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/** What the Dart side gets back from a method call on the app's channel. */
class DartReply : MethodChannel.Result {
    var value: Any? = null
    var notImplemented = false
    override fun success(result: Any?) { value = result }
    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { value = "error $errorCode" }
    override fun notImplemented() { notImplemented = true }
}

/** Does the Dart side's part: calls [method] on the channel "com.sydanex.todo/channel" of a started activity. */
fun FlutterActivity.callFromDart(method: String, args: Any? = null): DartReply =
    DartReply().also { flutterEngine!!.dartExecutor.binaryMessenger.send("com.sydanex.todo/channel", MethodCall(method, args), it) }
