package com.sydanex.common

import android.util.Log

object PrintUtils {

    /**
     * 简单打印
     */
    fun printSimple(msg: String) {
        // All three lines share one tag, so each message shows in logcat between a start and an
        // end marker.
        Log.i("todo-android", "⇩ ---- android ---------------------------- ⇩")
        Log.i("todo-android", msg)
        Log.i("todo-android", "⇧ ----------------------------------------- ⇧")
    }

    /**
     * 常用打印（当前不输出）
     */
    fun printInfo(msg: String) {
    }

    /**
     * 任务日常记录 页面打印（当前不输出）
     */
    fun printTaskDayLog(msg: String) {
    }

    /**
     * 数据库相关信息打印（当前不输出）
     */
    fun printDbLog(msg: String) {
    }

}
