/*
 * progressTaskAddOne only logs a start message; it changes nothing on the task.
 */
package com.sydanex.utils

import android.content.Context
import com.sydanex.model.TodoTask

object TodoOperate {

    fun progressTaskAddOne(context: Context, task: TodoTask) {
        PrintUtils.printSimple("task progress add one start")
    }

}
