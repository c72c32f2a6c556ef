/*
 * Loads the saved "user-id-key" into Config.USER_ID once at process start, before any activity is
 * created.
 */
package com.sydanex.todo

import android.app.Application
import android.util.Log
import com.sydanex.config.Config
import com.sydanex.utils.LocalStorage
import com.sydanex.utils.PrintUtils

class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        Log.i("todo-android", "todo android main application on create")
        Config.USER_ID = LocalStorage.getString(baseContext, "user-id-key")
        PrintUtils.printSimple("application start get user id -> ${Config.USER_ID}")
    }
}
