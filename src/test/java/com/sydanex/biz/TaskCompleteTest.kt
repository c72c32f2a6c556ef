package com.sydanex.biz

import com.sydanex.db.TestRows
import com.sydanex.db.TestRows.one
import com.sydanex.db.TestRows.task
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class TaskCompleteTest {
    private val ctx = TestRows.context

    @Test
    fun completeAndUnCompleteCarryToParentAndArchiveWalksSubtasks() {
        val db = TestRows.open()
        db.task("m", "main")
        // c1 starts out complete, so completing c2 below leaves every subtask of m done.
        db.task("c1", "ready", "parent_task_id" to "m", "is_complete" to 1, "task_status" to "complete")
        db.task("c2", "ready", "parent_task_id" to "m")
        db.task("lonely", "main")
        fun state(id: String) = db.one("select is_complete || task_status || is_archive from todo_task where task_id=?", id)

        TodoTaskBiz.completeTask(ctx, TodoTaskBiz.getTask(ctx, "c2"), LocalDateTime.now())
        // The parent m turns complete as well, because both of its subtasks now are.
        assertEquals(listOf("1complete0", "1complete0"), listOf(state("c2"), state("m")))
        // complete_date should start with the date part of the time passed to completeTask.
        assertEquals(LocalDateTime.now().toLocalDate().toString(), db.one("select substr(complete_date,1,10) from todo_task where task_id='c2'"))

        TodoTaskBiz.unCompleteTask(ctx, TodoTaskBiz.getTask(ctx, "c1"))
        // Reopening c1 puts both c1 and m back to "run", and m's complete_date is emptied to "".
        assertEquals(listOf("0run0", "0run0", ""), listOf(state("c1"), state("m"), db.one("select complete_date from todo_task where task_id='m'")))

        // A parent with no subtasks is left as it is.
        TodoTaskBiz.makeParentTaskCompleteStatus(ctx, "lonely")
        assertEquals("0run0", state("lonely"))

        TodoTaskBiz.archiveTask(ctx, TodoTaskBiz.getTask(ctx, "m"))
        // A sum of 3 means m and both of its subtasks were archived.
        assertEquals("3", db.one("select sum(is_archive) from todo_task where task_id in ('m','c1','c2')"))
        assertEquals("0", db.one("select is_archive from todo_task where task_id='lonely'"))
    }
}
