/*
 * Logging helpers. printSimple writes the message at info level under one fixed tag, framed by a
 * line above and a line below; the other three methods have empty bodies and log nothing.
 */
package com.sydanex.utils

import android.util.Log

object PrintUtils {

    fun printSimple(msg : String) {
        val tag = "todo-android"
        Log.i(tag, "⇩ ---- android ---------------------------- ⇩")
        Log.i(tag, "| $msg")
        Log.i(tag, "⇧ ----------------------------------------- ⇧")
    }

    fun printInfo(msg: String) {
    }

    fun printTaskDayLog(msg : String) {
    }


    fun printDbLog(msg : String) {
    }
}
