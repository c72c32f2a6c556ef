package com.sydanex.biz

import com.sydanex.db.TestRows
import com.sydanex.db.TestRows.row
import com.sydanex.db.TestRows.task
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class TaskReadTest {
    private val ctx = TestRows.context
    private val today = LocalDate.now()
    /**
     * Today in yyyyMMdd form, matching the ymd the day log below is stored under.
     */
    private val ymd = today.toString().replace("-", "")

    @Test
    fun widgetReadsListsTasksAndAppendedProperties() {
        val db = TestRows.open()
        db.row("todo_list", "list_id" to "S", "list_name" to "Inbox", "list_type" to "system", "user_id" to "-1", "is_delete" to 0)
        db.row("todo_list", "list_id" to "L1", "list_name" to "Work", "list_type" to "general", "user_id" to "-1", "is_delete" to 0)
        db.row("todo_list", "list_id" to "G", "list_name" to "Group", "list_type" to "group", "user_id" to "-1", "is_delete" to 0)
        db.task("m", "main")
        // c1 is done and c2 is not, so 1 of 2 subtasks is complete, which gives the 0.5 expected
        // below.
        db.task("c1", "ready", "parent_task_id" to "m", "sub_task_index" to 1, "is_complete" to 1)
        db.task("c2", "ready", "parent_task_id" to "m", "sub_task_index" to 2)
        db.task("p", "progress")
        db.row("todo_progress", "progress_id" to "pp", "task_id" to "p", "progress_type" to "increase", "start_amount" to "0",
            "total_amount" to "10", "current_amount" to "3", "step" to "1", "day_target_step_amount" to "1", "unit" to "page")
        db.row("todo_task_day_log", "task_day_log_id" to "d", "task_id" to "p", "day_step_total_amount" to "2",
            "day_finish_total_amount" to "3", "ymd" to ymd, "user_id" to "-1", "is_delete" to 0)
        // The focus log finishes today, so its 60000 is expected as todayTotalFocusTimeLength.
        db.row("todo_focus_log", "focus_log_id" to "f", "task_id" to "p", "finish_time" to "$today 12:00:00",
            "focus_time_length" to "60000", "user_id" to "-1", "is_delete" to 0)
        for ((list, id, index) in listOf(Triple("L1", "m", 1), Triple("L1", "p", 2), Triple("all", "m", 1))) {
            db.row("todo_list_task", "list_task_id" to list + id, "list_id" to list, "task_id" to id, "task_index" to index,
                "user_id" to "-1", "is_delete" to 0)
        }

        val tasks = TodoTaskBiz.getTaskList(ctx, "L1")
        // p comes first even though it was linked second, so the expected order puts the higher
        // task_index first.
        assertEquals(listOf("p", "m"), tasks.map { it.taskId })
        // m has 2 subtasks and 1 of them complete, and 1 / 2 gives 0.5.
        assertEquals(listOf(2, 1, 0.5), tasks[1].run { listOf(subTaskTotalNum, subTaskCompleteNum, targetCompletePercentage) })
        val p = TodoTaskBiz.getTask(ctx, "p")
        assertEquals(listOf("10", "3", "2", "3", 60000), listOf(p.todoProgress!!.totalAmount, p.todoProgress!!.currentAmount,
            p.currentDayStepTotalAmount, p.currentDayFinishTotalAmount, p.todayTotalFocusTimeLength))
        // Subtasks are expected in sub_task_index order: c1 (1), then c2 (2).
        assertEquals(listOf("c1", "c2"), TodoTaskBiz.getSubTaskList(ctx, tasks[1]).map { it.taskId })
        assertEquals(listOf("m", "c1", "c2"), TodoTaskBiz.getAllTaskList(ctx).map { it.taskId })
        assertEquals(listOf("p"), TodoTaskBiz.getAllTaskListByType(ctx, "progress").map { it.taskId })
        assertEquals(listOf("S"), TodoListBiz.getSystemList(ctx).map { it.listId })
        // Only L1 qualifies: S is of system type and G is of group type.
        assertEquals(listOf("L1"), TodoListBiz.getRealUserList(ctx).map { it.listId })
        // getTaskFromList turns a list into a task whose name is the list's name.
        assertEquals("Work", TodoListBiz.getTaskFromList(TodoListBiz.getList(ctx, "L1")!!).taskName)
        assertNull(TodoListBiz.getList(ctx, "none"))
    }

    @Test
    fun aSubtaskWithoutItsTypeRowLeavesTheParentReadable() {
        val db = TestRows.open()
        db.task("m", "main")
        db.task("x", "progress", "parent_task_id" to "m")
        db.row("todo_list_task", "list_task_id" to "Lm", "list_id" to "L1", "task_id" to "m", "task_index" to 1, "user_id" to "-1", "is_delete" to 0)
        assertEquals(0.0, TodoTaskBiz.getTaskList(ctx, "L1").single().targetCompletePercentage)
    }
}
