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
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class RepeatCheckInTest {
    private val ctx = TestRows.context
    private val today = LocalDate.now()
    /**
     * Takes the ISO text of a date and drops the dashes, so 2024-03-09 becomes 20240309, the ymd
     * form that day-log rows are stored under.
     */
    private fun ymd(d: LocalDate) = d.toString().replace("-", "")

    @Test
    fun checkInLogsTheDayAndCompletesWhenTheDaysAreDone() {
        val db = TestRows.open()
        // The due date is five days ahead, so today falls inside the plan. The is_archive=1
        // expected below depends on is_auto_archive being set here.
        db.task("r", "ready", "is_repeat" to 1, "is_auto_archive" to 1, "due_date" to "${today.plusDays(5)} 23:59:59")
        db.row("todo_task_repeat", "task_repeat_id" to "rr", "task_id" to "r", "repeat_type" to "everyDay", "total_day" to "2",
            "repeat_one_day_num" to "1", "total_amount" to "2", "step" to "1", "unit" to "times")
        // Yesterday's day is already finished. With total_day 2, today's check-in makes the second
        // finished day, which is what should complete the to-do.
        db.row("todo_task_day_log", "task_day_log_id" to "y", "task_id" to "r", "day_step_total_amount" to "1", "day_target_amount" to "1",
            "day_finish_total_amount" to "1", "ymd" to ymd(today.minusDays(1)), "user_id" to "-1", "is_delete" to 0)

        TodoTaskRepeatBiz.addOneStep(ctx, TodoTaskBiz.getTask(ctx, "r"), null)
        assertEquals("r|task|operate|times|1|general", db.one("select object_id||'|'||object_type||'|'||operate_type||'|'||unit||'|'||amount||'|'||log_type from todo_operate_log"))
        // The expected values are one operation today, a target of 1, a step total of 1, a finish
        // total of 2 (yesterday's 1 plus this step's 1) and is_in_plan_day 1.
        assertEquals("1|1|1|2|1", db.one("select day_operate_count||'|'||day_target_amount||'|'||day_step_total_amount||'|'||day_finish_total_amount||'|'||is_in_plan_day from todo_task_day_log where ymd=?", ymd(today)))
        assertEquals("1|1", db.one("select is_complete||'|'||is_archive from todo_task where task_id='r'"))

        // All days are done: a further check-in writes nothing.
        TodoTaskRepeatBiz.addOneStep(ctx, TodoTaskBiz.getTask(ctx, "r"), null)
        // The count is still 1 from the first check-in, so the completed to-do added no log.
        assertEquals("1", db.one("select count(*) from todo_operate_log"))

        // A to-do without its repeat row comes back as it was.
        db.task("x", "ready")
        val x = TodoTaskBiz.getTask(ctx, "x")
        assertSame(x, TodoTaskRepeatBiz.addOneStep(ctx, x, null))
        assertEquals("0", db.one("select count(*) from todo_task_day_log where task_id='x'"))
    }
}
