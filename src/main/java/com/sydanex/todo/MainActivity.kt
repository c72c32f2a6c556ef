/*
 * Hosts the Flutter UI and exposes a method channel through which Dart code reads and resets
 * values kept by LocalStorage, reads and writes any bool or string key, opens two native
 * activities and asks for every app widget to be reloaded. onCreate writes the task id passed by
 * an app widget into storage under "AppWidgetTaskIdKey", which the channel's get and set calls for
 * that key then read and clear. Each channel branch answers with exactly one result call.
 */
package com.sydanex.todo

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import com.sydanex.native_.NativeViewFactory
import com.sydanex.todo.appwidget.AppWidgetMainActivity
import com.sydanex.utils.AppWidgetUtils
import com.sydanex.utils.HookFlutterClipBoardUtil
import com.sydanex.utils.LocalStorage
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MainActivity : FlutterActivity() {
    /**
     * The Dart side must use this exact channel name, or its calls never reach the handler below.
     */
    private val methodChannel = "com.sydanex.todo/channel"
    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d("todo-android", "todo android main activity on create")
        // Remember the task the app widget opened the app with, empty when not opened from a widget
        val taskId = intent.getStringExtra("app_widget_task_id")
        Log.d("todo-android", "app widget task id -> $taskId")
        // Every launch overwrites the key, and a missing extra is stored as "", so an id from an
        // earlier widget launch does not carry over.
        LocalStorage.saveString(context, "AppWidgetTaskIdKey", taskId ?: "")
        // The id is saved before the base FlutterActivity setup runs.
        super.onCreate(savedInstanceState)
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        Log.d("todo-android", "android main activity config flutter engine")
        HookFlutterClipBoardUtil.hookClipBoard(flutterEngine)
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        // A Dart platform view must ask for the viewType "AndroidNativeViewType" to get views from
        // this factory.
        flutterEngine.platformViewsController.registry.registerViewFactory(
            "AndroidNativeViewType",
            NativeViewFactory()
        )
        val that = this
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            methodChannel
        ).setMethodCallHandler { call, result ->
            when (call.method) {
                "getReloadAppTaskListValue" -> {
                    println("android channel manager -> get reload app task list value")
                    result.success(LocalStorage.getString(that.context, "ReloadAppTaskListKey"))
                }
                "setReloadAppTaskListValue" -> {
                    println("android channel manager -> set reload app task list value")
                    // Ignores any arguments and always stores the text "false" (false.toString()),
                    // so this call only resets the flag and can never set it to true.
                    LocalStorage.saveString(that.context, "ReloadAppTaskListKey", false.toString())
                    result.success(null)
                }
                "getAppWidgetTaskIdValue" -> {
                    println("android channel manager -> get app widget task id value")
                    result.success(LocalStorage.getString(that.context, "AppWidgetTaskIdKey"))
                }
                "setAppWidgetTaskIdValue" -> {
                    println("android channel manager -> set app widget task id value")
                    // Clears the id to "", so later reads return empty until a widget launch
                    // stores a new id in onCreate.
                    LocalStorage.saveString(that.context, "AppWidgetTaskIdKey", "")
                    result.success(null)
                }
                "showAndroidAppWidgetPage" -> {
                    println("android channel manager -> show app widget page")
                    val intent =
                        Intent(that.context, AppWidgetMainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    ContextCompat.startActivity(that.context, intent, null)
                    result.success(null)
                }
                "showAndroidComposePage" -> {
                    println("android channel manager -> show compose test page")
                    val intent =
                        Intent(that.context, TestComposeActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    ContextCompat.startActivity(
                        that.context,
                        intent,
                        null
                    )
                    result.success(null)
                }
                "getAppWidgetErrorMessage" -> {
                    println("android channel manager -> get app widget error message")
                    result.success(LocalStorage.getString(that.context, "app-widget-error-message-key"))
                }
                "getLocalStorageBool" -> {
                    println("getLocalStorageBool start")
                    // Arguments must be a map holding a "key" string: a null map or missing key
                    // throws NullPointerException at the !! checks, and a non-string key throws
                    // ClassCastException.
                    val argList = call.arguments<Map<String, Any>>()
                    val storageKey = argList!!["key"] as String?
                    println("android channel manager -> get local storage bool, key->$storageKey")
                    // A key that was never saved reads as false.
                    val b = LocalStorage.getBool(that.context, storageKey!!, false)
                    result.success(b)
                }
                "saveLocalStorageBool" -> {
                    println("saveLocalStorageBool start")
                    val argList = call.arguments<Map<String, Any>>()
                    val storageKey = argList!!["key"] as String?
                    val value = argList["value"] as Boolean?
                    println("android channel manager -> save local storage bool, key->$storageKey value->$value")
                    LocalStorage.saveBool(that.context, storageKey!!, value!!)
                    result.success(null)
                }
                "getLocalStorageString" -> {
                    println("getLocalStorageString start")
                    val argList = call.arguments<Map<String, Any>>()
                    val storageKey = argList!!["key"] as String?
                    println("android channel manager -> get local storage string, key->$storageKey")
                    val s = LocalStorage.getString(that.context, storageKey!!)
                    result.success(s)
                }
                "saveLocalStorageString" -> {
                    println("saveLocalStorageString start")
                    val argList = call.arguments<Map<String, Any>>()
                    val storageKey = argList!!["key"] as String?
                    val value = argList["value"] as String?
                    println("android channel manager -> save local storage string, key->$storageKey value->$value")
                    LocalStorage.saveString(that.context, storageKey!!, value!!)
                    result.success(null)
                }
                "getAppWidgetConfigErrorMessage" -> {
                    println("android channel manager -> get app widget config error message")
                    result.success(LocalStorage.getString(that.context, "app-widget-config-error-message-key"))
                }
                "reloadAllAppWidget" -> {
                    println("android channel manager -> reload all app widget")
                    // GlobalScope.launch with no dispatcher runs on Dispatchers.Default, and
                    // success is sent right away, so Dart learns neither when the reload ends nor
                    // whether it failed.
                    GlobalScope.launch {
                        AppWidgetUtils.reloadAllAndroidWidget(that.context)
                    }
                    result.success(null)
                }
                else -> result.notImplemented()
            }
        }
    }
}
