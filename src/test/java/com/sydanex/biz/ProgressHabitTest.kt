package com.sydanex.biz

import com.sydanex.db.TestRows
import com.sydanex.db.TestRows.one
import com.sydanex.db.TestRows.row
import com.sydanex.db.TestRows.task
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class ProgressHabitTest {
    private val ctx = TestRows.context

    @Test
    fun progressStepsAreCappedAtTheTotalAndAtZero() {
        val db = TestRows.open()
        db.task("p", "progress")
        db.row("todo_progress", "progress_id" to "pp", "task_id" to "p", "progress_type" to "increase", "start_amount" to "0",
            "total_amount" to "10", "current_amount" to "8", "step" to "1", "day_target_step_amount" to "1", "unit" to "page")
        // A day log from yesterday with 8 already done. The later query skips it by id, so only
        // today's row is checked.
        db.row("todo_task_day_log", "task_day_log_id" to "y", "task_id" to "p", "day_step_total_amount" to "8", "day_finish_total_amount" to "8",
            "ymd" to LocalDate.now().minusDays(1).toString().replace("-", ""), "user_id" to "-1", "is_delete" to 0)
        fun state() = db.one("select current_amount||'|'||is_complete from todo_progress join todo_task using (task_id)")

        // From 8 toward a total of 10, a step of 5 is capped to 2 and completes the task.
        TodoProgressBiz.addOneStep(ctx, TodoTaskBiz.getTask(ctx, "p"), BigDecimal(5)) {}
        assertEquals("10|1", state())
        // Full and not allowed over: nothing more is added.
        TodoProgressBiz.addOneStep(ctx, TodoTaskBiz.getTask(ctx, "p"), null) {}
        // Subtracting 12 from 10 stops at 0 and clears completion.
        TodoProgressBiz.subtractOneStep(ctx, TodoTaskBiz.getTask(ctx, "p"), BigDecimal(12)) {}
        assertEquals("0|0", state())
        // The operation log holds the applied amounts: +2, then -10.
        assertEquals("2,-10", db.one("select group_concat(amount) from (select amount from todo_operate_log order by rowid)"))
        // Today's row counts two operations, with a step total of 2 - 10 = -8 and a finish total
        // of 0.
        assertEquals("2|-8|0", db.one("select day_operate_count||'|'||day_step_total_amount||'|'||day_finish_total_amount from todo_task_day_log where task_day_log_id!='y'"))
    }

    @Test
    fun habitCheckInCompletesAOneHabitAndSubtractUndoesIt() {
        val db = TestRows.open()
        db.task("h", "habit")
        // A one-type habit with one total day and a daily amount of 1, so one check-in finishes
        // it.
        db.row("todo_habit", "habit_id" to "hh", "task_id" to "h", "habit_type" to "one", "habit_total_day" to "1",
            "day_total_amount" to "1", "step" to "1", "unit" to "times")
        fun state() = db.one("select day_step_total_amount||'|'||is_complete from todo_task_day_log join todo_task using (task_id)")

        // A null step uses the habit's step of 1, giving a day step total of 1 with is_complete
        // set.
        TodoHabitBiz.addOneStep(ctx, TodoTaskBiz.getTask(ctx, "h"), null)
        assertEquals("1|1", state())
        // The habit's days are done: no more steps.
        TodoHabitBiz.addOneStep(ctx, TodoTaskBiz.getTask(ctx, "h"), null)
        assertEquals("1", db.one("select count(*) from todo_operate_log"))
        // Subtracting 3 is capped at the single check-in, so the day total returns to 0 and the
        // log gains -1.
        TodoHabitBiz.subtractOneStep(ctx, TodoTaskBiz.getTask(ctx, "h"), BigDecimal(3))
        assertEquals("0|0", state())
        assertEquals("1,-1", db.one("select group_concat(amount) from (select amount from todo_operate_log order by rowid)"))

        val h = TodoTaskBiz.getTask(ctx, "h")
        db.delete("todo_habit", null, null)
        // Without its habit row, addOneStep returns the same task instance it was given.
        assertSame(h, TodoHabitBiz.addOneStep(ctx, h, null))
    }
}
