package com.sydanex.biz

import android.content.Context
import com.sydanex.db.TodoListDbDao
import com.sydanex.model.TodoList
import com.sydanex.model.TodoTask

object TodoListBiz {
    fun getList(context: Context, listId: String): TodoList? {
        return TodoListDbDao.getTodoList(context, listId)
    }

    fun getSystemList(context: Context): ArrayList<TodoList> {
        return TodoListDbDao.getSystemList(context)
    }

    fun getRealUserList(context: Context): ArrayList<TodoList> {
        return TodoListDbDao.getRealUserList(context)
    }

    /**
     * 从lists表中构建出tasks表中的数据
     */
    fun getTaskFromList(list: TodoList): TodoTask {
        // Only listId, listName, listIconName and listIconColor come from the list. The color is
        // passed in two positions, the type argument is "list", and every other constructor
        // argument is a fixed constant, so the result does not reflect any stored task row.
        return TodoTask(
            "", list.listId, "-1",
            "", "", "", "", "", "", list.listName,
            "", "", list.listIconName, "", list.listIconColor,
            list.listIconColor, "list", "", "", "",
            "", "", "", "", "", 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, "", "", "", "",
            "", 0, "", "", "", "", "",
            "", "", "", "", 0, "",
            "", "", 1, 0, "0",
            "0", "", "", "0",
            0, 0, 0, 0, 0,
            0, "unit", "general", "0",
            "", "", "", 0, 0,
            "-1", "-1", 1, 0, 0,
            "", 0, false, true, 0,
            "0", "0", "0",
            "0", "0", 0.0, 0,
            0, 0, 0, null,
            null, null, null,
            null, null, false
        )

    }
}
