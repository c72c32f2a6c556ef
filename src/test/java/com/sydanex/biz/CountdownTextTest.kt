package com.sydanex.biz

import com.sydanex.db.TestRows
import com.sydanex.db.TestRows.row
import com.sydanex.db.TestRows.task
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class CountdownTextTest {
    private val ctx = TestRows.context
    private val today = LocalDate.now()

    @Test
    fun countdownTextsBeforeOnAndAfterToday() {
        val db = TestRows.open()
        // Each pair is a countdown type and a day offset from today. The last row uses the type
        // memory, which is neither countdown nor count.
        val rows = listOf("countdown" to 3L, "countdown" to 0L, "countdown" to -2L, "count" to -2L, "count" to 0L, "count" to 2L, "memory" to 4L)
        val texts = rows.mapIndexed { i, (type, days) ->
            db.task("t$i", "countdown")
            db.row("todo_countdown", "countdown_id" to "c$i", "task_id" to "t$i", "countdown_type" to type,
                "countdown_date" to "${today.plusDays(days)} 00:00:00", "date_format" to "day")
            val c = TodoTaskBiz.getTask(ctx, "t$i").todoCountdown!!
            TodoCountdownBiz.getCountdownDateFullDesc(ctx, c.countdownType!!, c.countdownDate!!, c.dateFormat!!) + "/" +
                TodoCountdownBiz.getCountdownDateDesc(ctx, c.countdownType!!, c.countdownDate!!, c.dateFormat!!)
        }
        // The double spaces in the expected "Left  3 d" and "Passed  2 d" are part of the compared
        // text.
        assertEquals(listOf("Left  3 d/Left", "Today/Today", "Expired 2 d/Expired", "Passed  2 d/Passed",
            "Starts today/Starts today", "Not started/Not started", "Passed 0 d/Left"), texts)
    }
}
