package com.sydanex.db

import android.content.Context
import android.database.Cursor

import com.sydanex.config.Config
import com.sydanex.model.TodoTaskRepeat
import com.sydanex.utils.DateTimeUtils
import com.sydanex.utils.PrintUtils

import java.math.BigDecimal

// todo任务重复设置表 crud
object TodoTaskRepeatDbDao {

    // todo任务重复设置查询列转实体
    private fun cursorToTodoTaskRepeat(cursor: Cursor): TodoTaskRepeat {
        // Columns are looked up by name, so the order here need not match the table. The seven is_
        // columns are read as Int, and everything else, the counters and amounts included, is read
        // as String. The last four constructor arguments do not come from the cursor: they are
        // always 0, 0, 0 and BigDecimal(0). Anything a caller puts in those fields is not saved by
        // update and comes back as zero on the next read.
        return TodoTaskRepeat(
            taskRepeatId = cursor.getString(cursor.getColumnIndex("task_repeat_id")),
            taskId = cursor.getString(cursor.getColumnIndex("task_id")),
            repeatType = cursor.getString(cursor.getColumnIndex("repeat_type")),
            repeatWeekDays = cursor.getString(cursor.getColumnIndex("repeat_week_days")),
            repeatMonthDays = cursor.getString(cursor.getColumnIndex("repeat_month_days")),
            repeatYearDays = cursor.getString(cursor.getColumnIndex("repeat_year_days")),
            repeatWeekDayNum = cursor.getString(cursor.getColumnIndex("repeat_week_day_num")),
            repeatMonthDayNum = cursor.getString(cursor.getColumnIndex("repeat_month_day_num")),
            repeatYearDayNum = cursor.getString(cursor.getColumnIndex("repeat_year_day_num")),
            repeatPeriodNum = cursor.getString(cursor.getColumnIndex("repeat_period_num")),
            repeatFixType = cursor.getString(cursor.getColumnIndex("repeat_fix_type")),
            repeatFixNum = cursor.getString(cursor.getColumnIndex("repeat_fix_num")),
            repeatFixSubType = cursor.getString(cursor.getColumnIndex("repeat_fix_sub_type")),
            repeatWeekIndex = cursor.getString(cursor.getColumnIndex("repeat_week_index")),
            repeatWeekNum = cursor.getString(cursor.getColumnIndex("repeat_week_num")),
            repeatMonthIndex = cursor.getString(cursor.getColumnIndex("repeat_month_index")),
            repeatOneDayNum = cursor.getString(cursor.getColumnIndex("repeat_one_day_num")),
            repeatFinishType = cursor.getString(cursor.getColumnIndex("repeat_finish_type")),
            repeatFinishNum = cursor.getString(cursor.getColumnIndex("repeat_finish_num")),
            repeatCustomType = cursor.getString(cursor.getColumnIndex("repeat_custom_type")),
            startAmount = cursor.getString(cursor.getColumnIndex("start_amount")),
            currentAmount = cursor.getString(cursor.getColumnIndex("current_amount")),
            totalAmount = cursor.getString(cursor.getColumnIndex("total_amount")),
            targetAmount = cursor.getString(cursor.getColumnIndex("target_amount")),
            currentDay = cursor.getString(cursor.getColumnIndex("current_day")),
            totalDay = cursor.getString(cursor.getColumnIndex("total_day")),
            unit= cursor.getString(cursor.getColumnIndex("unit")),
            step = cursor.getString(cursor.getColumnIndex("step")),
            isCanOver = cursor.getInt(cursor.getColumnIndex("is_can_over")),
            isHaveHoliday = cursor.getInt(cursor.getColumnIndex("is_have_holiday")),
            isHaveWeekend = cursor.getInt(cursor.getColumnIndex("is_have_weekend")),
            isHaveMonthLastDay = cursor.getInt(cursor.getColumnIndex("is_have_month_last_day")),
            isLunar = cursor.getInt(cursor.getColumnIndex("is_lunar")),
            isSync= cursor.getInt(cursor.getColumnIndex("is_sync")),
            lastSyncTime= cursor.getString(cursor.getColumnIndex("last_sync_time")),
            syncTimes= cursor.getString(cursor.getColumnIndex("sync_times")),
            ext1 = cursor.getString(cursor.getColumnIndex("ext1")),
            ext2 = cursor.getString(cursor.getColumnIndex("ext2")),
            userId= cursor.getString(cursor.getColumnIndex("user_id")),
            isDelete= cursor.getInt(cursor.getColumnIndex("is_delete")),
            createTime= cursor.getString(cursor.getColumnIndex("create_time")),
            updateTime= cursor.getString(cursor.getColumnIndex("update_time")),
            startCalcNextType = cursor.getString(cursor.getColumnIndex("start_calc_next_type")),
            0,
            0,
            0,
            BigDecimal(0)
        )
    }

    // 根据id查询todo任务重复设置
    fun getTodoTaskRepeat(context: Context, id: String): TodoTaskRepeat? {
        // If openDb yields null, the query is skipped and null comes back, the same as for an
        // unknown task_repeat_id.
        val dbDao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        val sql = """
            select * 
            from todo_task_repeat
            where task_repeat_id=?
        """.trimIndent()
        // Only the SQL text is logged, not the bound id.
        PrintUtils.printDbLog("todo_task_repeat get task repeat sql:$sql")
        val db = dbDao.openDb()
        val cursor = db?.rawQuery(sql, arrayOf(id))
        var todoTaskRepeat: TodoTaskRepeat? = null
        if (cursor != null && cursor.moveToFirst()) {
            todoTaskRepeat = cursorToTodoTaskRepeat(cursor)
        }

        cursor?.close()
        db?.close()

        return todoTaskRepeat
    }

    // 根据taskId查询todo任务重复设置
    fun getTodoTaskRepeatByTaskId(context: Context, taskId: String): TodoTaskRepeat? {
        // Same steps as getTodoTaskRepeat, but the filter is on task_id instead of task_repeat_id.
        val dbDao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        val sql = """
            select * 
            from todo_task_repeat
            where task_id=?
        """.trimIndent()
        PrintUtils.printDbLog("todo_task_repeat get task repeat by task id sql:$sql")
        val db = dbDao.openDb()
        val cursor = db?.rawQuery(sql, arrayOf(taskId))
        var todoTaskRepeat: TodoTaskRepeat? = null
        if (cursor != null && cursor.moveToFirst()) {
            // Only the first row is mapped. The query has no ORDER BY, so among several rows for
            // one task_id, SQLite decides which one that is, while update changes all of them.
            todoTaskRepeat = cursorToTodoTaskRepeat(cursor)
        }

        cursor?.close()
        db?.close()

        return todoTaskRepeat
    }

    // 更新todo任务重复设置
    fun update(context: Context, item: TodoTaskRepeat) {
        val dbDao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        // Both update_time and the WHERE value come from this call: now here, and item.taskId
        // below.
        val now = DateTimeUtils.getCurrentDateStandardStr()

        // Rows are filtered by task_id, which is also reset to item.taskId, so task_repeat_id,
        // user_id and create_time stay as they were. Sync state is written as literals rather than
        // bound, so every update flags the row for the next sync no matter what item.isSync,
        // lastSyncTime or syncTimes hold. There are thirty-eight placeholders: 37 SET values plus
        // the task id in the WHERE clause.
        val sql = """
            update todo_task_repeat set
            task_id=?,
            repeat_type=?,
            repeat_week_days=?,
            repeat_month_days=?,
            repeat_year_days=?,
            repeat_week_day_num=?,
            repeat_month_day_num=?,    
            repeat_year_day_num=?,
            repeat_period_num=?,
            repeat_fix_type=?,
            repeat_fix_num=?,
            repeat_fix_sub_type=?,
            repeat_week_index=?,    
            repeat_week_num=?,
            repeat_month_index=?,
            repeat_one_day_num=?,
            repeat_finish_type=?,
            repeat_finish_num=?,
            repeat_custom_type=?, 
            start_amount=?,                
            current_amount=?,                
            total_amount=?,                
            target_amount=?,                
            current_day=?,                
            total_day=?,                
            unit=?,                
            step=?,          
            is_can_over=?,   
            is_have_holiday=?,    
            is_have_weekend=?,    
            is_have_month_last_day=?,    
            is_lunar=?,    
            is_sync=0,
            last_sync_time='',
            sync_times='0',
            ext1=?,
            ext2=?,
            is_delete=?,
            update_time=?,
            start_calc_next_type=?  
            where task_id=?
        """.trimIndent()
        PrintUtils.printDbLog("todo_task_repeat update sql:$sql")
        val db = dbDao.openDb()
        // Values are bound strictly by position, so adding or moving a column means changing the
        // SQL and this array together. After the 27 text values from taskId through step come the
        // five Int flags (isCanOver to isLunar), then ext1, ext2, isDelete as text, now for
        // update_time, startCalcNextType, and finally taskId for the WHERE clause. Nullable fields
        // pass through toString(), so a null is stored as the text "null".
        db?.execSQL(sql, arrayOf<Any?>(
            item.taskId.toString(),
            item.repeatType.toString(),
            item.repeatWeekDays.toString(),
            item.repeatMonthDays.toString(),
            item.repeatYearDays.toString(),
            item.repeatWeekDayNum.toString(),
            item.repeatMonthDayNum.toString(),
            item.repeatYearDayNum.toString(),
            item.repeatPeriodNum.toString(),
            item.repeatFixType.toString(),
            item.repeatFixNum.toString(),
            item.repeatFixSubType.toString(),
            item.repeatWeekIndex.toString(),
            item.repeatWeekNum.toString(),
            item.repeatMonthIndex.toString(),
            item.repeatOneDayNum.toString(),
            item.repeatFinishType.toString(),
            item.repeatFinishNum.toString(),
            item.repeatCustomType.toString(),
            item.startAmount.toString(),
            item.currentAmount.toString(),
            item.totalAmount.toString(),
            item.targetAmount.toString(),
            item.currentDay.toString(),
            item.totalDay.toString(),
            item.unit.toString(),
            item.step.toString(),
            item.isCanOver,
            item.isHaveHoliday,
            item.isHaveWeekend,
            item.isHaveMonthLastDay,
            item.isLunar,
            item.ext1.toString(),
            item.ext2.toString(),
            item.isDelete.toString(),
            now,
            item.startCalcNextType.toString(),
            item.taskId.toString()
        ))
        // Each update closes its connection here. A task id that matches no row leaves the table
        // unchanged and raises no error.
        db?.close()
    }
}
