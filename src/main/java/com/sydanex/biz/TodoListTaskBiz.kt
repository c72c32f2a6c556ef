package com.sydanex.biz

import android.content.Context
import com.sydanex.db.TodoListTaskDbDao
import com.sydanex.model.TodoListTask

object TodoListTaskBiz {
    fun getTaskNum(context: Context, listId: String): Int {
        return TodoListTaskDbDao.getTaskNum(context, listId)
    }

    fun getTotalTaskNum(context: Context, listId: String): Int {
        return TodoListTaskDbDao.getTotalTaskNum(context, listId)
    }

    fun getListTask(context: Context, listId: String, taskId: String): TodoListTask? {
        return TodoListTaskDbDao.getListTask(context, listId, taskId)
    }

    fun getListTaskList(context: Context, listId: String): ArrayList<TodoListTask> {
        val list: ArrayList<TodoListTask> = TodoListTaskDbDao.getListTaskList(context, listId)
        return list
    }

    /**
     * Uses the same (listId, taskId) lookup as getListTask and returns true when any row comes
     * back.
     */
    fun isListTaskExist(context: Context, listId: String, taskId: String): Boolean {
        val listTask: TodoListTask? = TodoListTaskDbDao.getListTask(context, listId, taskId)
        return listTask != null

    }
}
